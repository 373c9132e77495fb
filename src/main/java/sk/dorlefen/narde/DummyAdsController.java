/*
 * Every call here is a no-op for a build without ads, purchases, mail or vibration, and both
 * purchase methods report failure by returning false.
 */
package sk.dorlefen.narde;

/**
 * The desktop's answer to ads, billing, mail and vibration: there are none, nothing is bought
 * and an interstitial ad goes straight on to what follows it.
 */
public class DummyAdsController implements AdsController {

    @Override
    public boolean restorePurchase() {
        return false;
    }

    @Override
    public boolean buyDoskuZoloto() {
        return false;
    }

    @Override
    public void hideBannerAd() {
    }

    @Override
    public void showBannerAd() {
    }

    @Override
    public void showInterstitialAd(Runnable then) {
        // The callback runs at once on the caller's thread, so code waiting for the ad to close
        // carries on unchanged.
        then.run();
    }

    @Override
    public void sendEmail() {
    }

    @Override
    public void vibrateAndroid() {
    }
}
