/*
 * Shows the bet table layout and scales its inner content view evenly so it fits inside its
 * container. A global layout listener is added when the view is created and removed when the view
 * is destroyed. While it is attached, it recomputes the scale after every layout pass.
 */
package com.norsara.sicbo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class BetTableFragment extends Fragment {
    View superView, mainView;
    ViewTreeObserver.OnGlobalLayoutListener scaleListener;

    public BetTableFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bet_table, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        superView = view.findViewById(R.id.contentSuper);
        mainView = view.findViewById(R.id.contentMain);
        ViewTreeObserver viewTreeObserver = mainView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(scaleListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateScale();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the listener here stops later layout passes from calling updateScale on the
        // views of a destroyed fragment.
        mainView.getViewTreeObserver().removeOnGlobalLayoutListener(scaleListener);
        super.onDestroyView();
    }

    private void updateScale(){
        float heightScale = (float)superView.getHeight()/mainView.getHeight();
        float widthScale = (float)superView.getWidth()/mainView.getWidth();
        // Taking the smaller ratio keeps all the content visible: a 1080 by 1920 container with
        // 1200 by 1600 content gives 0.9 and 1.2, so 0.9 is used. Scaling changes only how the
        // view is drawn, not its layout size, so later passes see the same ratios.
        float scale = Math.min(heightScale, widthScale);
        mainView.setScaleX(scale);
        mainView.setScaleY(scale);
        Log.println(Log.ASSERT, "SicBo", "Scale: " +scale+
                "\nSuper("+superView.getWidth()+","+superView.getHeight()+
                "\nMain("+mainView.getWidth()+","+mainView.getHeight()
        );
    }
}
