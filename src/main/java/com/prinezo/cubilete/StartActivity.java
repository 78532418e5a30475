package com.prinezo.cubilete;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

// The launcher: the player taps how many play, and the board opens for that many.
public class StartActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
    }

    public void start(View v) {
        Intent intent = new Intent(this, FullscreenActivity.class);
        intent.putExtra("PLAYERS", ((Button) v).getText().toString());
        startActivity(intent);
    }
}
