/*
 * Builds its layout in code: a vertical LinearLayout holding the title, the content and an Open
 * button, in that child order. The data arrives as a serialized LargePushData extra. When that
 * extra is missing, the two text views stay empty but the button still works.
 */
package com.minovex.soniclib.largepush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The full-screen large push: it shows the title and content of the LargePushData it was given;
 * its button opens the app with the other extras.
 */
public class LargePushActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LargePushData data = (LargePushData) getIntent().getSerializableExtra("large_push_data_key");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        TextView content = new TextView(this);
        if (data != null) {
            title.setText(data.getTitle());
            content.setText(data.getContent());
        }
        Button open = new Button(this);
        open.setText("Open");
        open.setOnClickListener(v -> {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // Copies every extra of the intent that started this activity and then drops the
            // serialized data, so the launcher activity gets the rest, such as hms_source in the
            // tests.
            launch.putExtras(getIntent());
            launch.removeExtra("large_push_data_key");
            startActivity(launch);
            // Finishing takes the large push off the back stack once the app is open.
            finish();
        });
        layout.addView(title);
        layout.addView(content);
        layout.addView(open);
        setContentView(layout);
    }
}
