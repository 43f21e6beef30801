package com.xl.yxlCrop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.Toast;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class APIModuleCrop extends UZModule {
	 /**
	  * Request codes that onActivityResult switches on to tell the two launches apart, so they
	  * must differ.
	  */
	 static final int GALLERY_REQUEST_CODE = 10000;
	 static final int TAKE_PHOTO_REQUEST_CODE = 20000;
	 static final String func_activity_callback = "uexCrop.cbStartCrop";
	 /**
	  * Pending callers, set at launch. A second call before the result arrives overwrites the
	  * first, so only the latest caller is answered.
	  */
	 UZModuleContext galleryCallback = null;
	 UZModuleContext takePhotoCallback = null;
     
     
    public APIModuleCrop(UZWebView webView) {
        super(webView);
    }

    @UzJavascriptMethod
    public void jsmethod_galleryCrop(UZModuleContext moduleContext) {
    	galleryCallback = moduleContext;
    	String savePath = "";
    	// When savePath is absent or null, the app label from the package manager is used; if that
    	// lookup throws, the error is swallowed and savePath stays empty.
    	if(moduleContext.isNull("savePath")) {
    		try {
    			// 得到当前app的应用名称
    			final PackageInfo pInfo;
    			final String packageName;
    			pInfo = mContext.getPackageManager().getPackageInfo(mContext
    					.getApplication().getPackageName(), 0);
    			packageName = pInfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
    			savePath = packageName;
    		} catch (final Exception e) {
    		}
    	} else
    		savePath = moduleContext.optString("savePath");
    	String saveName = "";
    	if(moduleContext.isNull("saveName")) {
    		try {
    			// 得到当前app的应用名称
    			final PackageInfo pInfo;
    			final String packageName;
    			pInfo = mContext.getPackageManager().getPackageInfo(mContext
    					.getApplication().getPackageName(), 0);
    			packageName = pInfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
    			saveName = packageName;
    		} catch (final Exception e) {
    		}
    	} else
    		saveName = moduleContext.optString("saveName");
    	String saveFormat = "";
    	// Format falls back to jpg when not supplied.
    	if(moduleContext.isNull("saveFormat"))
    		saveFormat = "jpg";
    	else
    		saveFormat = moduleContext.optString("saveFormat");
    	Intent intent = new Intent();
    	intent.setClass(mContext, GalleryActivity.class);
    	try {
    		intent.putExtra("savePath", savePath);
    		intent.putExtra("saveName", saveName);
    		intent.putExtra("saveFormat", saveFormat);
    		// The outcome is delivered to onActivityResult under GALLERY_REQUEST_CODE.
    		startActivityForResult(intent, GALLERY_REQUEST_CODE);
    	} catch (Exception e) {
    		Toast.makeText(mContext, "打开系统图库出错", Toast.LENGTH_LONG)
    		.show();
    	}
    }
    @UzJavascriptMethod
    public void jsmethod_takePhotoCrop(UZModuleContext moduleContext) {
    	// Mirrors the gallery method: same defaults and extras, but it launches CameraActivity and
    	// reports under TAKE_PHOTO_REQUEST_CODE.
    	takePhotoCallback = moduleContext;
    	String savePath = "";
    	if(moduleContext.isNull("savePath")) {
    		try {
    			// 得到当前app的应用名称
    			final PackageInfo pInfo;
    			final String packageName;
    			pInfo = mContext.getPackageManager().getPackageInfo(mContext
    					.getApplication().getPackageName(), 0);
    			packageName = pInfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
    			savePath = packageName;
    		} catch (final Exception e) {
    		}
    	} else
    		savePath = moduleContext.optString("savePath");
    	String saveName = "";
    	if(moduleContext.isNull("saveName")) {
    		try {
    			// 得到当前app的应用名称
    			final PackageInfo pInfo;
    			final String packageName;
    			pInfo = mContext.getPackageManager().getPackageInfo(mContext
    					.getApplication().getPackageName(), 0);
    			packageName = pInfo.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
    			saveName = packageName;
    		} catch (final Exception e) {
    		}
    	} else
    		saveName = moduleContext.optString("saveName");
    	String saveFormat = "";
    	if(moduleContext.isNull("saveFormat"))
    		saveFormat = "jpg";
    	else
    		saveFormat = moduleContext.optString("saveFormat");
    	Intent intent = new Intent(mContext,CameraActivity.class);
		// Only ActivityNotFoundException is caught here, so other launch failures propagate to the
		// caller.
		try {
			intent.putExtra("savePath", savePath);
			intent.putExtra("saveName", saveName);
			intent.putExtra("saveFormat", saveFormat);
			startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mContext, "找不到Activity2", Toast.LENGTH_LONG).show();
		}
    }
 
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
        // 根据上面发送过去的请求码来区别
        switch(requestCode) {
        	
        case GALLERY_REQUEST_CODE:
        	  // Results other than RESULT_OK, such as a cancel, send nothing to JavaScript and
        	  // leave galleryCallback set.
        	  if(resultCode == Activity.RESULT_OK)
        	  {
        		 try {
        		  String imagePath = "file://" + Environment.getExternalStorageDirectory() + "/" + data.getStringExtra("paths");
        		  JSONObject json = new JSONObject();
        		  try {
        	  			json.put("savePath", imagePath);
        			} catch (JSONException e) {
        				e.printStackTrace();
        		  }
        			 galleryCallback.success(json, true);
        			 // Clearing the field makes a repeated result with this code hit a null
        			 // context; the outer catch absorbs the resulting exception.
        			 galleryCallback = null;
        		 } catch (Exception e) {
        			 e.printStackTrace();
        		 }
        	  }
            break;
        case TAKE_PHOTO_REQUEST_CODE:
        	  // As with the gallery branch, non-OK results leave takePhotoCallback set and report
        	  // nothing.
        	  if(resultCode == Activity.RESULT_OK)
        	  {
        		 try {
        		  String imagePath = "file://" + Environment.getExternalStorageDirectory() + "/" + data.getStringExtra("paths");
        		  JSONObject json = new JSONObject();
        		  try {
        	  			json.put("savePath", imagePath);
        			} catch (JSONException e) {
        				e.printStackTrace();
        		  }
        			 takePhotoCallback.success(json, true);
        			 takePhotoCallback = null;
        		 } catch (Exception e) {
        			 e.printStackTrace();
        		 }
        	  }
            break;
            default:
            break;
        }
        
    }
 
    @Override
    protected void onClean() {
        
    }
}
