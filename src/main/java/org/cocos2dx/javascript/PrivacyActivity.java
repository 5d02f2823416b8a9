/*
 * Builds its view in code: a TextView holding the chosen string resource, inside a ScrollView so a
 * long document can scroll.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the document that Config.policyType names: "yszc" the privacy policy, otherwise the user
 * agreement.
 */
public class PrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Any other value, null included, gives the agreement; calling equals on the literal keeps
        // a null from throwing.
        text.setText("yszc".equals(Config.policyType) ? R.string.yszc : R.string.yhxy);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
