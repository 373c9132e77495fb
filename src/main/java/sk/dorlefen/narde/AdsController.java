/*
 * Declares the platform hooks the game calls for purchases, banner and interstitial ads, email and
 * vibration.
 */
package sk.dorlefen.narde;

public interface AdsController {
    public boolean restorePurchase();
    public boolean buyDoskuZoloto();
    public void hideBannerAd();
    public void showBannerAd();
    public void showInterstitialAd(Runnable then);
    public void sendEmail();
    public void vibrateAndroid();
}
