/*
 * Wraps a caller's SDK ad callback so that the payload of any returned ad data is first saved
 * through AdDataStore with the stored context, then the response is passed on unchanged, even when
 * it is null.
 */
package app.permission;

import android.content.Context;

final class AdLoadListener implements ResultCallback<SdkAdResponse> {

    final Context context ;
    final ResultCallback<SdkAdResponse> listener ;

    AdLoadListener(Context ctx, ResultCallback<SdkAdResponse> listener) {
        this.context = ctx ;
        this.listener = listener ;
    }

    public void handleResult(SdkAdResponse sdk) {
        if(sdk != null){
        	//保存广告相关的数据
        	SdkAdData t = sdk.getAdData() ;
            if(t != null) {
            	AdDataStore.getInstance().save(context, t.getPayload());
            }
        }
    	// A null listener only skips forwarding; the payload has already been saved by then.
    	if(listener != null) {
    		listener.onResult(sdk);
    	}
    }

    @Override
    public void onResult(SdkAdResponse result) {
        handleResult(result);
    }
}
