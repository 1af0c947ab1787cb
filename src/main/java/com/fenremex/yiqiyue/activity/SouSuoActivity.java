/*
 * Opens a screen showing the sousuo layout, with no data loading, view binding or click handling
 * of its own.
 */
package com.fenremex.yiqiyue.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenremex.yiqiyue.R;

public class SouSuoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sousuo);
    }
}
