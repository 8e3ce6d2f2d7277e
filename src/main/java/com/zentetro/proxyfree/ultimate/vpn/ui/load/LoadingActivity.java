/*
 * Shows a looping loading animation while its presenter fetches the server list and the ad config.
 * The presenter, not this activity, decides when to open the main screen or to close this one.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.load;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zentetro.proxyfree.ultimate.vpn.R;

public class LoadingActivity extends AppCompatActivity implements LoadView {
    ILoadPresenter<LoadView> presenter;

    @BindView(R.id.la_animation_loading)
    LottieAnimationView laAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        // The presenter gets this activity as its context for preferences, intents and finish, and
        // onAttact then passes it in as the view.
        presenter = new LoadPresenter<>(this);
        presenter.onAttact(this);
        laAnimation.setAnimation(R.raw.connected);
        laAnimation.playAnimation();
        // The two loads start after the animation is playing; their order does not matter, because
        // LoadPresenter navigates only after both have succeeded.
        getData();
    }

    private void getData() {
        presenter.getServers();
        presenter.getAds();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

}
