/*
 * Activity that declares toast, text field, button and dialog fields, while onCreate only runs the
 * superclass setup and sets no layout.
 */
package com.privelix.weibo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends Activity {
    Toast roast;
    EditText editText;
    Button button1,button2;
    Dialog dail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
