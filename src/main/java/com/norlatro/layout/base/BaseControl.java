/*
 * Picks a usable Context for a controller: when the given one is null or is a destroyed or
 * finishing Activity, it falls back to MixSDK's login activity if that is still alive, then to
 * MixSDK.getContext().
 */
package com.norlatro.layout.base;

import android.app.Activity;
import android.content.Context;

import com.norlatro.layout.main.MixSDK;

public class BaseControl {
	public Context context;

	public BaseControl(Context context){
		if(context == null
				|| (context instanceof  Activity
				&& (((Activity) context).isDestroyed()
				||((Activity) context).isFinishing()))
				){
			if (MixSDK.getLoginActivity() !=null && !MixSDK.getLoginActivity().isDestroyed() && !MixSDK.getLoginActivity().isFinishing()){
				context = MixSDK.getLoginActivity();
			}
		}
		if (context == null){
			context = MixSDK.getContext();
		}
		// An Application object is its own application context, so passing one ends in this
		// exception.
		if (context !=null && context.getClass().equals("Application") || context.equals(context.getApplicationContext())){
			throw new IllegalArgumentException("BaseControl of Context can't be ApplicationContext!!!");
		}
		this.context = context;
	}

	/**
	 * Cancels the controller's running request; a controller with a request overrides it.
	 */
	public void cancelTask(){
	}

}
