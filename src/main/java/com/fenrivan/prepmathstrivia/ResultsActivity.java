package com.fenrivan.prepmathstrivia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The end of a quiz: shows the final score and strikes it is handed, and keeps the best score
 * that the main menu shows.
 */
public class ResultsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);

        int finalScore = getIntent().getIntExtra("finalScore", 0);
        int totalStrikes = getIntent().getIntExtra("totalStrikes", 0);
        ((TextView) findViewById(R.id.results_score)).setText("Score: " + finalScore);
        ((TextView) findViewById(R.id.results_strikes)).setText("Strikes: " + totalStrikes);

        SharedPreferences mypreferences = getSharedPreferences("2131820587_MyPreferences", MODE_PRIVATE);
        if (finalScore > mypreferences.getInt("bestscore", 0)) {
            mypreferences.edit().putInt("bestscore", finalScore).apply();
        }
    }
}
