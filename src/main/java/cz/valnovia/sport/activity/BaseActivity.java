/*
 * Makes sure the shared set-up has run before any subclass screen builds its UI.
 */
package cz.valnovia.sport.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cz.valnovia.sport.SportApplication;

/**
 * Base of the older version's screens: the first one started sets up SportApplication.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so the set-up is in place before the framework restores
        // any saved fragments.
        SportApplication.init(this);
        super.onCreate(savedInstanceState);
    }
}
