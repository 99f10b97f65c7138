/*
 * Adapts two banner functions from AdBannerViewKt to the two-argument e_2.invoke shape: the
 * constructor captures an o_2 and a BannerUIModel, and invoke calls BannerAdView when index is 0
 * and BannerImage for any other index, passing both captured values and the first argument cast to
 * h_2.
 */
package app.banners;

import Ta.q_2;

import X.h_2;

import com.soldenor.modules.banners.presentation.AdBannerViewKt;
import com.soldenor.modules.banners.presentation.uimodel.BannerUIModel;

import i0.o_2;

import ib.e_2;

public final class BannerComposableLambda implements e_2 {
    public final int index;
    public final o_2 state;
    public final BannerUIModel bannerModel;

    public BannerComposableLambda(o_2 modifier, BannerUIModel bannerAd, int flags, int index) {
        this.index = index;
        this.state = modifier;
        this.bannerModel = bannerAd;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        int index = this.index;
        // The second argument must be a non-null Integer, or the cast and getClass call on the
        // next line throw before either banner function runs; each branch then passes the constant
        // 7 to X.b_2.r.
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        switch (index) {
            case 0: {
                changed = X.b_2.r(7);
                o_2 modifier = this.state;
                BannerUIModel bannerAd = this.bannerModel;
                AdBannerViewKt.BannerAdView(modifier, bannerAd, composer, changed);
                return q_2.a;
            }
            default: {
                changed = X.b_2.r(7);
                o_2 modifier = this.state;
                BannerUIModel bannerAd = this.bannerModel;
                AdBannerViewKt.BannerImage(modifier, bannerAd, composer, changed);
                return q_2.a;
            }
        }
    }
}
