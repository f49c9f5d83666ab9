/*
 * Home screen that hands taps on its six feature buttons to HomeClickListener. It refreshes the
 * shopping-cart badge from App's cart on every resume, and back exits the whole app through
 * App.exit.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;

public class HomeActivity extends AppBaseActivity {

	private TextView cartTipView;
	private View.OnClickListener clickListener = new HomeClickListener(this);
	
	private void refreshCartTip(){
		final int cartCount = App.getInstance().getShoppingCart().getItemCount();
		// A count of 1 to 99 is shown as is, 100 or more shows "99+", and 0 hides the badge while
		// keeping its space.
		if(cartCount > 0){
			cartTipView.setVisibility(View.VISIBLE);
			if(cartCount >= 100){
				cartTipView.setText("99+");
			}else{
				cartTipView.setText(String.valueOf(cartCount));
			}
		}else{
			cartTipView.setVisibility(View.INVISIBLE);
		}
	}
	
	public static void start(Context context){
		final Intent intent = new Intent(context, HomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings back an existing home instance and removes the
		// activities above it, instead of stacking a new home.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		App.getInstance().exit();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		cartTipView = (TextView)findViewById(R.id.viewShoppingCartTip);
		findViewById(R.id.buttonSettings).setOnClickListener(clickListener);
		findViewById(R.id.buttonShoppingCart).setOnClickListener(clickListener);
		findViewById(R.id.buttonMakeIdPhoto).setOnClickListener(clickListener);
		findViewById(R.id.buttonMakeReceipt).setOnClickListener(clickListener);
		findViewById(R.id.buttonPrintPhoto).setOnClickListener(clickListener);
		findViewById(R.id.buttonOrder).setOnClickListener(clickListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshCartTip();
	};
}
