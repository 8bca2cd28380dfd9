package com.ralnerel.apps.espacefemmes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows one entry: its title from the extra "subjectt" and its text from the extra "textt", a
 * string resource id.
 */
public class HomeText extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_text);

        TextView subject = findViewById(R.id.subject_id);
        TextView text = findViewById(R.id.text_id);
        subject.setText(getIntent().getStringExtra("subjectt"));
        text.setText(getIntent().getIntExtra("textt", 0));
    }
}
