/*
 * Runs the dice animation from a worker thread that only schedules face changes onto the main
 * thread through a Handler. The dice settle one after another, at one, one and a half and two and
 * a half seconds. The last one to settle sets finished, which ends the worker loop. When the loop
 * ends, whether for that reason or because onDestroy cleared rolling, a final post vibrates the
 * phone if all three values match.
 */
package com.norsara.sicbo;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.Random;

/**
 * Activity that animates three dice with random faces, changing them less often as it goes, and then
 * settles them on the values passed as "d1", "d2" and "d3".
 */
public class DiceRoll_v2 extends AppCompatActivity {
    private int value1, value2, value3;
    private DiceView dice1View, dice2View, dice3View;
    private boolean rolling = true, finished = false;

    private Handler handler = new Handler();
    private Thread rollThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dice_roll_v2);

        //Fetch the dice values
        try{
            value1 = getIntent().getExtras().getInt("d1");
            value2 = getIntent().getExtras().getInt("d2");
            value3 = getIntent().getExtras().getInt("d3");
        }catch (NullPointerException e){
            finish();
        }

        dice1View = findViewById(R.id.dice_roll2_d1);
        dice2View = findViewById(R.id.dice_roll2_d2);
        dice3View = findViewById(R.id.dice_roll2_d3);

        rollThread = new Thread(new Runnable() {
            // startTime is taken when this Runnable is built in onCreate, so timing counts from
            // activity creation, not from when the thread starts.
            long startTime = System.currentTimeMillis();
            int ticks = 0;
            Random random = new Random();
            private long nextDelay(){
                // Each threshold is measured from startTime, not from the previous change, and
                // grows with the square of ticks. Changes therefore fall after 30, 130, 430, 930,
                // 1630 and 2530 ms, so the faces flicker fast and then slow down.
                return (long) (100.0*Math.pow(ticks, 2) + 30);
            }
            @Override
            public void run() {
                while(rolling&&!finished){
                    final long time = System.currentTimeMillis();
                    if(nextDelay()<time-startTime){
                        ticks++;
                        // Views may only be changed on the main thread, so each face change is
                        // posted to the Handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //Update Dice Face
                                if((System.currentTimeMillis()-startTime)<1000) {
                                    // Each die shows a random face from 1 to 6 until its own
                                    // deadline, then its real value. With the schedule above, dice
                                    // one and two settle at the 1630 ms change and die three at
                                    // the 2530 ms change.
                                    dice1View.setValue(random.nextInt(6) + 1);
                                }
                                else dice1View.setValue(value1);
                                if((System.currentTimeMillis()-startTime)<1500) {
                                    dice2View.setValue(random.nextInt(6) + 1);
                                }
                                else dice2View.setValue(value2);
                                if((System.currentTimeMillis()-startTime)<2500) {
                                    dice3View.setValue(random.nextInt(6) + 1);
                                }
                                else {
                                    dice3View.setValue(value3);
                                    // Setting finished here, on the main thread, is what lets the
                                    // worker loop exit after the final face.
                                    finished = true;
                                }
                            }
                        });
                    }
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //vibrate if triple
                        if (value1 == value2 && value1 == value3) {
                            try {
                                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                                } else {
                                    vibrator.vibrate(500);
                                }
                            } catch (NullPointerException e) {
                            }
                        }
                    }
                });
            }
        });
        rollThread.start();
    }

    @Override
    protected void onDestroy() {
        rolling = false;
        super.onDestroy();
    }

    public void click_finish(View v){
        finish();
    }
}
