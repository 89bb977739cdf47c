/*
 * Shows the activity_get_money layout. Return takes a View so the layout can name it as a click
 * handler, and all it does is close the activity; the running flag is cleared on destroy.
 */
package com.norsara.sicbo;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class GetMoney extends AppCompatActivity {
    Handler handler = new Handler();
    private boolean running = true;

    public void Return(View v){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
