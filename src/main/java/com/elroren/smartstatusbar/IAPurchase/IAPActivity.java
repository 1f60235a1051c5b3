/*
 * Offers the Pro upgrade through the Play Store in-app billing service. onCreate binds to that
 * service, whose connection fills billingService, and shows a full-screen upgrade dialog whose
 * buttons run purchasePro or just close it. purchasePro queries owned items and product details
 * through the bound service, then launches the buy flow for the matching product. onActivityResult
 * marks Pro as owned by setting the isuriv preference when that flow returns with success. The
 * upgrade should be tapped only after the service connects, since purchasePro uses billingService
 * without a null check.
 */
package com.elroren.smartstatusbar.IAPurchase;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elroren.smartstatusbar.Customs.ToastHelper;
import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPActivity extends Activity {
	com.a.a.a.a billingService;
	Dialog dialog;
	TextView upgradeButton;
	TextView cancelButton;
	ServiceConnection billingConnection;
	LayoutInflater inflater;
	ToastHelper toast;
	PreferenceHelper settings;
	/**
	 * The single product id offered; it is both sent in the detail query and matched against the
	 * returned entries.
	 */
	String productId = "devacme.pro";

	private void showUpgradeDialog() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// Shown as a system alert window filling the screen over a fully transparent background,
		// with the content behind it blurred.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		dialog.setContentView(R.layout.dialog_iap);
		// Taps outside are ignored, so the dialog closes only through its two buttons.
		dialog.setCanceledOnTouchOutside(false);

		upgradeButton = (TextView) dialog.findViewById(R.id.bt_upgradePro);
		upgradeButton.setOnClickListener(new UpgradeClickListener(this));
		
		cancelButton = (TextView) dialog.findViewById(R.id.bt_canclePro);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		dialog.show();
	}

	public void purchasePro() {
		ArrayList<String> skuList = new ArrayList<String>();
		skuList.add(productId);
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

		Bundle ownedItems;
		try {
			ownedItems = billingService.a(3, getPackageName(), "inapp", (String) null);
			int response = ownedItems.getInt("RESPONSE_CODE");
			// Response code 0 marks a successful query; on any other code the method still goes on
			// to the product detail query.
			if (response == 0) {
				ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE");
				String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");

				for (int i = 0; i < purchaseDataList.size(); ++i) {
					String purchaseData = purchaseDataList.get(i);
				}
			}

			// The detail request carries the product id list built above, and each returned entry
			// is a JSON string holding productId and price.
			Bundle skuDetails = billingService.a(3, getPackageName(), "inapp", querySkus);
			response = skuDetails.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
				for (String thisResponse : responseList) {
					JSONObject object = new JSONObject(thisResponse);
					String sku = object.getString("productId");
					String price = object.getString("price");
					if (sku.equals(productId)) {
						System.out.println("price " + price);
						Bundle buyIntentBundle = billingService.a(3, getPackageName(), sku, "inapp",
								"bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");

						PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
						// No buy intent: the item is treated as already owned
						if (pendingIntent == null) {
							toast.showCenterToast("Thanks for using Pro Version", false);
							settings.putBoolean(settings.prefsName, "isuriv", true);
							// Skips launching the flow and moves on to the next returned entry.
							continue;
						}
						// Request code 1001 must match the check in onActivityResult, where the
						// purchase result arrives.
						startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer
								.valueOf(0).intValue(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue());
					}

				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		// Only the buy flow started by purchasePro is handled; a null result intent throws inside
		// the outer try and is ignored.
		if (requestCode == 1001) {
			try {
				int response = data.getIntExtra("RESPONSE_CODE", 0);
				String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
				String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

				// -1 is Activity.RESULT_OK; the Pro flag is set only when the purchase data also
				// parses as JSON with a productId field.
				if (responseCode == -1) {
					try {
						JSONObject jo = new JSONObject(purchaseData);
						String sku = jo.getString("productId");
						settings.putBoolean(settings.prefsName, "isuriv", true);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		settings = new PreferenceHelper(this);

		billingConnection = new BillingServiceConnection(this);

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// BIND_AUTO_CREATE starts the billing service if needed; billingService stays null until
		// BillingServiceConnection receives the binder.
		bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		toast = new ToastHelper(getApplicationContext(), inflater);

		showUpgradeDialog();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (billingService != null)
			unbindService(billingConnection);
	}
}
