/*
 * Ad implementation backed by AdTaskHandler. On init it builds an ADCollection of four named
 * networks and passes it, with a listener that only logs, to initAD. show() then asks that handler
 * for an interstitial.
 */
package com.dorletor.ad;

import android.content.Context;
import android.util.Log;

import cymezo.dorletor.ad.ADCollection;
import cymezo.dorletor.agent.taskhandler.AdTaskHandler;

public class cymeZoAd extends Ad {

    public cymeZoAd(Context context) {
        super(context);
    }

    public cymeZoAd(Context context, AdListener adListener) {
        super(context, adListener);
    }

    @Override
    protected void onInit() {
        ADCollection pCollection=new ADCollection();
        // Each network name is pushed with the same value of 25.
        pCollection.pushADConfig("ggj",25);
        pCollection.pushADConfig("chance",25);
        pCollection.pushADConfig("gdt",25);
        pCollection.pushADConfig("baidu",25);
        // The one collection object is passed as both of initAD's collection arguments.
        AdTaskHandler.getInstance().initAD(pCollection,pCollection,new cymezo.dorletor.ad.AdListener() {
            @Override
            public void onShow() {
                Log.i("CymeZo","show Ad");
            }

            @Override
            public void onDismissed() {
                Log.i("CymeZo","dismissed Ad");
            }

            @Override
            public void onError(String meg) {
                Log.i("CymeZo","Error Ad:"+meg);
            }
        });
    }

    @Override
    public boolean show() {
        AdTaskHandler.getInstance().showInterstitial();
        // Always reports true, whatever the handler does with the interstitial request.
        return true;
    }

    @Override
    public void destroy() {

    }
}
