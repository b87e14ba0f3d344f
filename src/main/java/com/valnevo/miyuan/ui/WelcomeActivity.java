/*
 * Builds an intro pager with one full-size image page per drawable and a matching row of dot
 * indicators, with the first dot marked selected. WelcomePageChangeListener receives the activity
 * and reaches the dots through the static getDots. The register and login buttons open their
 * screen and finish this one.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsUtil;
import unnamed.WelcomePageChangeListener;
import unnamed.WelcomePagerAdapter;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener{

	
	/**
	 * The length of this array also sizes the dots array, so each added drawable adds both a page
	 * and a dot.
	 */
	private static final int pageImageIds[] = new int[] {R.drawable.intro_1,
			R.drawable.intro_2};
	
	private ImageView[] dots;
	private ViewGroup dotContainer;

	public WelcomeActivity() {
	      
	}
	
	/**
	 * Gives helpers outside the activity access to the private dots array. It returns null if
	 * called before onCreate has run.
	 */
	public static ImageView[] getDots(WelcomeActivity aty) {
		return aty.dots;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v); 
		switch (v.getId()) {
		case R.id.btnRegister:
			openActivity(RegisterEntryActivity.class);
		    // Finishing here means pressing back from the opened screen does not return to the
		    // intro.
		    this.finish();
			break;
		case R.id.btnLogin:
			openActivity(LoginActivity.class);
		    this.finish();
			break;
		default:
			break;
		}
	}

		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		      
		setContentView(R.layout.aty_welcome);
 
		this.checkLogin = false;
		exitOnBack = true;
		
		List<View> list = new ArrayList<View>();
		// One shared params object makes every page fill the pager.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < pageImageIds.length; ++i) {
			ImageView pageView = new ImageView(this);
			pageView.setLayoutParams(params);
			pageView.setBackgroundResource(pageImageIds[i]);
			list.add(pageView);
		}
		
		dotContainer = ((ViewGroup) this.findViewById(R.id.dot_container));
		dots = new ImageView[pageImageIds.length];
	    
		for (int i = 0; i < pageImageIds.length; ++i) {
			ImageView imageView = new ImageView(this);
			
            ViewGroup.LayoutParams layoutParams
                    = new ViewGroup.LayoutParams(20, 20);
            imageView.setLayoutParams(layoutParams);

            imageView.setPadding(20, 0, 20, 0);
            dots[i] = imageView;
            // Only index 0 starts selected, which matches the pager opening on its first page.
            if (i == 0) {
                dots[i]
                        .setBackgroundResource(R.drawable.dot_selected);
            } else {
                dots[i]
                        .setBackgroundResource(R.drawable.dot_unselected);
            }
            dotContainer.addView(dots[i]);
		}
		
		
		ViewPager viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		WelcomePagerAdapter adapter = new WelcomePagerAdapter(this, list);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this)); 
	
	}

	

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WelcomeActivity"); 
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("WelcomeActivity"); 
		MobclickAgent.onResume(this);
	}
}
