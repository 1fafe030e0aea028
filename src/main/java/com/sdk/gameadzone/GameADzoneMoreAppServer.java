package com.sdk.gameadzone;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

class GameADzoneMoreAppServer
{
    @JavascriptInterface
    public void onMoreAppClosed()
    {
        GameADzoneActivity.gameADzoneActivity.finish();
    }

    @JavascriptInterface
    public void onMoreAppClicked(String url)
    {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        browserIntent.setData(Uri.parse(url));
        browserIntent.setComponent(null);
        browserIntent.setSelector(null);
        GameADzone.getInstance().hostActivity.startActivity(browserIntent);
    }
}
