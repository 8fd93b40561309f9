package dictionary.english.applearningac.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.utils.MyActivity;

/**
 * A dialog with a title, a description and an OK button, all from the extras TITLE, DESCRIPTION
 * and BTN_OK. OK returns result code 1456 with STATUS "OK".
 */
public class ConfirmNotification2Activity extends MyActivity implements View.OnClickListener {
    public static final int RESULT_CODE = 1456;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_confirm_notification);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView) findViewById(R.id.tvDescription)).setText(getIntent().getStringExtra("DESCRIPTION"));
        TextView tvOk = (TextView) findViewById(R.id.tvOk);
        tvOk.setText(getIntent().getStringExtra("BTN_OK"));
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("STATUS", "OK");
        setResult(RESULT_CODE, data);
        finish();
    }
}
