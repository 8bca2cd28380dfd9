package com.ralnerel.apps.espacefemmes;

/**
 * One list row: a title string plus two string resource IDs, type and text.
 */
public class Data {

   String subject;
    private Integer type;
    private Integer text;

// Used while populating the List.
   public Data(String subject, Integer type, Integer text) {
        this.subject = subject;
        this.type = type;
        this.text = text;
    }

   public String getSubject() {
        return subject;
    }

    public Integer getType() {
        return type;
    }

    public Integer getText() {
        return text;
    }


}
