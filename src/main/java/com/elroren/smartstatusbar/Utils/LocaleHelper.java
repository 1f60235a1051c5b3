/*
 * Switches the app's resources to a given language by setting the default Locale and applying a
 * new configuration to the context's resources.
 */
package com.elroren.smartstatusbar.Utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {

	Context context;

	public LocaleHelper(Context context) {
		this.context = context;
	}

	public void setLocale(String language){
		try {

			// An empty string keeps the current default language; a null language throws here, and
			// the empty catch leaves the locale unchanged.
			if (language.equals("")) {
				language = Locale.getDefault().getLanguage();
			}
			Locale locale = new Locale(language);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;

			context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

		}catch (Exception ex){

		}

	}
}
