package dictionary.english.applearningac.utils;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class MyActivity extends AppCompatActivity {
}
