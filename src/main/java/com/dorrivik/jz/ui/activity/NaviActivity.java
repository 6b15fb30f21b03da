/*
 * Shows one fragment, named in the launching Intent, inside naviContainer, under a bar whose title
 * and optional right icon come from that fragment when it is a TitleFragment. Fragments reach back
 * through finishSelf, hindNaviBar and setNaviColor. The right icon forwards clicks to whichever
 * fragment is current.
 */
package com.dorrivik.jz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorrivik.jz.R;
import com.dorrivik.jz.ui.fragment.TitleFragment;

/**
 * Hosts one fragment (class name + arguments from ActivitySwitcher) under a title bar.
 * Activity and permission results not addressed to a fragment are handed on to it.
 */
public class NaviActivity extends AppCompatActivity {
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_BUNDLE = "bundle";
    public TextView titleTv;
    private View naviBar;

    /**
     * Implemented by a hosted fragment that wants clicks on the right icon. Without it the icon
     * still shows, but clicks do nothing.
     */
    public interface NaviRigthImageListener {
        void onRightClicked(View v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        naviBar = findViewById(R.id.naviBar);
        titleTv = findViewById(R.id.titleTv);
        findViewById(R.id.tvNaviBack).setOnClickListener(v -> finish());
        Fragment fragment = getFragment();
        // After recreation the fragment manager has already restored the fragment into
        // naviContainer, so a new one is built only on the first creation; building one every time
        // would stack two.
        if (fragment == null) {
            // The extra must name a Fragment class that the factory can build with a no-argument
            // constructor.
            fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
            // Arguments are null when no bundle extra was sent, which is why screens check
            // getArguments() first.
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_BUNDLE));
            getSupportFragmentManager().beginTransaction().add(R.id.naviContainer, fragment).commit();
        }
        // Also runs for a restored fragment, so the title and icon survive recreation.
        if (fragment instanceof TitleFragment) {
            TitleFragment f = (TitleFragment) fragment;
            titleTv.setText(f.getTitleName());
            if (f.rightImg() != 0) {
                ImageView imRight = findViewById(R.id.imNaviRight);
                imRight.setImageResource(f.rightImg());
                imRight.setVisibility(View.VISIBLE);
                imRight.setOnClickListener(v -> {
                    // Looked up on each click rather than captured, so a restored fragment
                    // instance still receives the click.
                    if (getFragment() instanceof NaviRigthImageListener) {
                        ((NaviRigthImageListener) getFragment()).onRightClicked(v);
                    }
                });
            }
        }
    }

    private Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.naviContainer);
    }

    public void finishSelf() {
        finish();
    }

    public void hindNaviBar() {
        naviBar.setVisibility(View.GONE);
    }

    public void setNaviColor(int colorRes) {
        naviBar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes with a fragment index (upper 16 bits) were already delivered by FragmentActivity.
        if ((requestCode >> 16) == 0 && getFragment() != null) {
            getFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same rule as onActivityResult: only plain request codes are handed on.
        if ((requestCode >> 16) == 0 && getFragment() != null) {
            getFragment().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
