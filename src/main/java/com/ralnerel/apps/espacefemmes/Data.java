package com.ralnerel.apps.espacefemmes;

/**
 * One list row: a title string plus two string resource IDs, part1 and text1.
 */
public class Data {

   String subject1;
    private Integer part1;
    private Integer text1;

// Used while populating the List.
   public Data(String subject1, Integer part1, Integer text1) {
        this.subject1 = subject1;
        this.part1 = part1;
        this.text1 = text1;
    }

   public String getSubject1() {
        return subject1;
    }

    public Integer getPart1() {
        return part1;
    }

    public Integer getText1() {
        return text1;
    }


}
