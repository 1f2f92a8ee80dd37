/*
 * Fills a promo-app card inside a caller-supplied ViewGroup with data from one PromoApp: the icon,
 * an optional feature image, the name, the description, one partially filled rating star, the
 * rating count and a feature background colour. The constructor stores the PromoApp and then runs
 * each protected setter once, in a fixed order. Each setter looks up its own view by resource id
 * and does nothing when that id is missing from the layout, so one class can serve layouts that
 * contain only some of these views. A subclass changes one part of the card by overriding its
 * setter. Because these calls come from this constructor, an override runs before the subclass's
 * own field initialisers.
 */
package com.mimetra.ad.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimetra.R;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.graphics.DrawableUtil;
import com.mimetra.util.ALog;

public abstract class PromoAppViewBase {
    static final String TAG = "PromoAppViewBase";

    /**
     * Assigned first in the constructor, before any setter runs, because every setter reads it;
     * nothing in this class reassigns it afterwards.
     */
    private PromoApp mPromoApp;

    public PromoAppViewBase(Activity launcherAct, PromoApp promoApp, ViewGroup view) {
        mPromoApp = promoApp;

        setPromoAppIcon(launcherAct, view);

        // set image of Promo App feature if have
        setPromoAppFeatureImg(launcherAct, view);

        setPromoAppTitleText(launcherAct, view);

        setPromoAppDescText(launcherAct, view);

        setPromoAppRating(launcherAct, view);

        setPromoAppRatingCount(launcherAct, view);

        setPromoAppFeatureBackgroundColor(launcherAct, view);
    }

    /**
     * Loads the icon through PromoApp.getAvailablePromoAppImgBitmap using the icon's local name
     * and ic_play_game_icon as the drawable resource argument. The feature-image call passes -1
     * there instead and checks its result for null.
     */
    protected void setPromoAppIcon(Activity launcherAct, ViewGroup view) {
        View v_Icon = view.findViewById(R.id.promo_app_icon);
        if (v_Icon != null) {
            ((ImageView) v_Icon).setImageBitmap(mPromoApp.getAvailablePromoAppImgBitmap(launcherAct, mPromoApp.mIconLocalName, R.drawable.ic_play_game_icon));
        }
    }

    protected void setPromoAppFeatureImg(Activity launcherAct, ViewGroup view) {
        ImageView v_FeatureImg = (ImageView) view.findViewById(R.id.promo_app_feature_img);
        if (v_FeatureImg != null) {
            try {
                // The feature image is set only when its local name differs from the icon's,
                // ignoring case. A PromoApp whose feature image is its icon therefore leaves this
                // view showing whatever the layout already holds.
                if (!mPromoApp.mIconLocalName.equalsIgnoreCase(mPromoApp.mImageLocalName)) {
                    Bitmap bmFeatureImg = mPromoApp.getAvailablePromoAppImgBitmap(launcherAct, mPromoApp.mImageLocalName, -1);
                    // A null bitmap leaves the view as it is instead of clearing it.
                    if (bmFeatureImg != null) {
                        v_FeatureImg.setImageBitmap(bmFeatureImg);
                    }
                }
            } catch (Exception e) {
                // Any exception from the lookup or the loading is logged here and only skips the
                // feature image; the constructor goes on to the title.
                e.printStackTrace();
                ALog.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    protected void setPromoAppTitleText(Activity launcherAct, ViewGroup view) {
        View v_title = view.findViewById(R.id.promo_app_name);
        if (v_title != null) {
            ((TextView) v_title).setText(mPromoApp.mName);
        }
    }

    protected void setPromoAppDescText(Activity launcherAct, ViewGroup view) {
        View v_desc = view.findViewById(R.id.promo_app_words);
        if (v_desc != null) {
            ((TextView) v_desc).setText(mPromoApp.mPromoDesc);
        }
    }

    /**
     * Turns a rating string of the form whole.digit into one partly filled star: the whole part
     * picks which star view changes, and the single digit after the dot picks the fill image. For
     * example, "4.3" gives integerStar "4" and dotStar "3", so rating_star_5th gets star_dot_3;
     * "3.0" puts star_empty on rating_star_4th. The other stars stay as the layout defines them.
     */
    protected void setPromoAppRating(Activity launcherAct, ViewGroup view) {
        ALog.i(TAG, "rating of Promo App [" + mPromoApp.mName + "], - " + mPromoApp.mRating);
        if (ALog.D) {
            ALog.i(TAG, "rating of Promo App [" + mPromoApp.mName + "], - " + mPromoApp.mRating);
        }

        String rating = mPromoApp.mRating;
        // A null rating is only logged, and no star changes.
        if (rating == null) {
            if (ALog.D) {
                ALog.i(TAG, "rating of Promo App [" + mPromoApp.mName + "] is NULL!");
            }
        } else {
            try {
                if (ALog.D) {
                    ALog.i(TAG, "rating of Promo App [" + mPromoApp.mName + "], - " + mPromoApp.mRating);
                }
                // split takes a regular expression, so the dot is escaped. A rating with no dot,
                // such as "4", has no element 1; the resulting exception lands in the catch below
                // and no star changes.
                String integerStar = rating.split("\\.")[0];
                String dotStar = rating.split("\\.")[1];
                if (ALog.D) {
                    ALog.i(TAG, "rating of Promo App [" + mPromoApp.mName + "], integerStar - " + integerStar + ", dotStar - " + dotStar);
                }

                int dotStarImgNo = -1;
                ImageView v_image = null;
                // Only the whole parts "4" and "3" select a star view; any other whole part leaves
                // v_image null.
                if (integerStar.equals("4")) {
                    v_image = (ImageView) view.findViewById(R.id.rating_star_5th);
                } else if (integerStar.equals("3")) {
                    v_image = (ImageView) view.findViewById(R.id.rating_star_4th);
                }

                // Only a single character from "0" to "9" matches. A longer fraction, such as "25"
                // from "3.25", leaves dotStarImgNo at -1, so the next switch changes nothing.
                switch (dotStar) {
                    case "0":
                        dotStarImgNo = 0;
                        break;
                    case "1":
                        dotStarImgNo = 1;
                        break;
                    case "2":
                        dotStarImgNo = 2;
                        break;
                    case "3":
                        dotStarImgNo = 3;
                        break;
                    case "4":
                        dotStarImgNo = 4;
                        break;
                    case "5":
                        dotStarImgNo = 5;
                        break;
                    case "6":
                        dotStarImgNo = 6;
                        break;
                    case "7":
                        dotStarImgNo = 7;
                        break;
                    case "8":
                        dotStarImgNo = 8;
                        break;
                    case "9":
                        dotStarImgNo = 9;
                        break;
                    default:
                        break;
                }

                // Maps the fraction digit to a drawable loaded with
                // DrawableUtil.readBitMapForPerformance, where 0 maps to star_empty and the higher
                // digits to the star_dot images.
                switch (dotStarImgNo) {
                    case 0:
                        v_image.setImageBitmap(DrawableUtil.readBitMapForPerformance(launcherAct, R.drawable.star_empty));
                        break;
                    case 1:
                        v_image.setImageBitmap(DrawableUtil.readBitMapForPerformance(launcherAct, R.drawable.star_dot_1));
                        break;
                    case 2:
                        v_image.setImageBitmap(DrawableUtil.readBitMapForPerformance(launcherAct, R.drawable.star_dot_2));
                        break;
                    case 3:
                        v_image.setImageBitmap(DrawableUtil.readBitMapForPerformance(launcherAct, R.drawable.star_dot_3));
                        break;
                    case 4:
                        v_image.setImageBitmap(DrawableUtil.readBitMapForPerformance(launcherAct, R.drawable.star_dot_4));
                        break;
                    case 5:
                        v_image.setImageBitmap(DrawableUtil.readBitMapForPerformance(launcherAct, R.drawable.star_dot_5));
                        break;
                    case 6:
                        v_image.setImageBitmap(DrawableUtil.readBitMapForPerformance(launcherAct, R.drawable.star_dot_6));
                        break;
                    case 7:
                        v_image.setImageBitmap(DrawableUtil.readBitMapForPerformance(launcherAct, R.drawable.star_dot_7));
                        break;
                    case 8:
                        v_image.setImageBitmap(DrawableUtil.readBitMapForPerformance(launcherAct, R.drawable.star_dot_8));
                        break;
                    case 9:
                        v_image.setImageBitmap(DrawableUtil.readBitMapForPerformance(launcherAct, R.drawable.star_dot_8));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Parse and lookup exceptions are logged and absorbed, so a malformed rating does
                // not stop the constructor from filling the rest of the card.
                e.printStackTrace();
                ALog.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * A null count hides the count view with GONE, which also frees its layout space. A non-null
     * count is shown as given, with no formatting.
     */
    protected void setPromoAppRatingCount(Activity launcherAct, ViewGroup view) {
        View v_Count = view.findViewById(R.id.promo_app_rating_count);
        if (v_Count != null) {
            if (mPromoApp.mRatingCount == null) {
                if (ALog.D) {
                    ALog.i(TAG, "ratingCount of Promo App [" + mPromoApp.mName + "] is NULL!");
                }

                v_Count.setVisibility(View.GONE);

            } else {
                ((TextView) v_Count).setText(mPromoApp.mRatingCount);
            }
        }
    }

    /**
     * Applies mFeatureBkColor to the centre panel background and to the download button's text.
     * Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and some colour names.
     */
    protected void setPromoAppFeatureBackgroundColor(Activity launcherAct, ViewGroup view) {
        View v_content_panel = view.findViewById(R.id.center_content_panel);
        if (v_content_panel != null) {
            if (mPromoApp.mFeatureBkColor == null) {
                if (ALog.D) {
                    ALog.i(TAG, "featureBkColor of Promo App [" + mPromoApp.mName + "] is NULL!");
                }
            } else {
                try {
                    // The string is parsed before either view changes. An unparseable value throws
                    // IllegalArgumentException into the catch and leaves both the panel and the
                    // button untouched.
                    v_content_panel.setBackgroundColor(Color.parseColor(mPromoApp.mFeatureBkColor));

                    // also set the color of text of Install button
                    v_content_panel = view.findViewById(R.id.button_download);
                    // The panel variable is reused for the button lookup; the button is optional
                    // and is recoloured only when found.
                    if (v_content_panel != null) {
                        Button v_download_button = (Button) v_content_panel;
                        v_download_button.setTextColor(Color.parseColor(mPromoApp.mFeatureBkColor));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ALog.e(TAG, e.getLocalizedMessage());
                }
            }
        }
    }
}
