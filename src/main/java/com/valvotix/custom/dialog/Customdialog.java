/*
 * Builds and shows a promotional dialog entirely in code, with a logo header, a bullet panel, a
 * "More" chip and a row of two action buttons. It also wires two secondary dialogs, opened from
 * the header chip and the "More" chip. zenx is the single public entry point: it assembles the
 * view tree, sizes and shows the window, and only after show() attaches the listeners that open
 * the secondary dialogs. Each panel enters through animateIn from its show listener, and its
 * Close-style buttons leave through animateOut, whose end action performs the dismiss. All sizes
 * pass through dp so they scale with screen density, and the featured list is filled with rows
 * from createAppCard.
 */
package com.valvotix.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class Customdialog {

    /**
     * Puts the panel at 85% scale and zero alpha, then animates it to full size and opacity over
     * 280 ms. The start values are set here rather than when the views are built, so every call
     * replays the whole entrance.
     */
    private static void animateIn(View container) {
        container.setScaleX(0.85f);
        container.setScaleY(0.85f);
        container.setAlpha(0f);
        container.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(280L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    /**
     * Mirrors animateIn over 200 ms, ending at 85% scale and zero alpha. onEnd runs through
     * withEndAction only after the animation finishes, which is why callers pass dismiss here
     * instead of calling it first; dismissing first would remove the window before the fade could
     * be seen.
     */
    private static void animateOut(View container, Runnable onEnd) {
        container.animate()
                .alpha(0f)
                .scaleX(0.85f)
                .scaleY(0.85f)
                .setDuration(200L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(onEnd)
                .start();
    }

    /**
     * Builds one horizontal row: icon, a name that takes the leftover width, and a gradient "Get
     * Now" chip that opens url with ACTION_VIEW. The returned card already holds
     * LinearLayout.LayoutParams with a 12 dp right margin, and the featured-list caller relies on
     * that type when it casts and replaces the margins.
     */
    private static LinearLayout createAppCard(Activity activity, String assetPath, String appName, String url) {
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);

        // The card has a fixed 300×80 dp size, so a long name is ellipsized rather than widening
        // or heightening the row.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(dp(activity, 300), dp(activity, 80));
        cardParams.setMargins(0, 0, dp(activity, 12), 0);
        card.setLayoutParams(cardParams);
        int cardPad = dp(activity, 12);
        card.setPadding(cardPad, cardPad, cardPad, cardPad);

        GradientDrawable cardBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#1A2636"), Color.parseColor("#0A1A2F")});
        cardBg.setCornerRadius(dp(activity, 16));
        cardBg.setStroke(dp(activity, 1), Color.parseColor("#D3D3D3"));
        card.setBackground(cardBg);
        card.setElevation(dp(activity, 6));

        Typeface audiowideFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Audiowide-Regular.ttf");
        Typeface robotoBold = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface robotoRegular = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");

        ImageView icon = new ImageView(activity);
        int iconSize = dp(activity, 48);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMargins(0, 0, dp(activity, 12), 0);
        icon.setLayoutParams(iconParams);

        // try-with-resources closes the asset stream whether or not decoding succeeds. On an
        // IOException, such as a missing asset, the trace is printed and the icon stays empty, but
        // the card is still built and returned.
        try (InputStream is = activity.getAssets().open(assetPath)) {
            icon.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            e.printStackTrace();
        }
        card.addView(icon);

        TextView name = new TextView(activity);
        name.setText(appName);
        name.setTextColor(Color.WHITE);
        name.setTypeface(robotoRegular);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 gives the name whatever space remains after the 48 dp icon, its 12
        // dp margin and the button. A long name is therefore cut with an end ellipsis instead of
        // pushing the button out of the card.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
        );
        nameParams.setMargins(0, 0, dp(activity, 8), 0);
        name.setLayoutParams(nameParams);
        card.addView(name);

        TextView getButton = new TextView(activity);
        getButton.setText("Get Now");
        getButton.setTextColor(Color.WHITE);
        getButton.setTypeface(audiowideFont);
        getButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        getButton.setGravity(Gravity.CENTER);
        getButton.setPadding(
                dp(activity, 12),
                dp(activity, 8),
                dp(activity, 12),
                dp(activity, 8)
        );
        GradientDrawable buttonBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#6A11CB"), Color.parseColor("#2575FC")});
        buttonBg.setCornerRadius(dp(activity, 14));
        getButton.setBackground(buttonBg);
        // The listener only launches the viewer for url; the list dialog holding this card stays
        // open behind it.
        getButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        });

        card.addView(getButton);

        return card;
    }

    /**
     * Converts density-independent pixels to physical pixels by multiplying by the display density
     * and rounding to the nearest integer. Example: 12 dp at density 2.625 is 31.5, which rounds
     * to 32, while at density 1 the value is unchanged.
     */
    private static int dp(Activity a, float dps) {
        float d = a.getResources().getDisplayMetrics().density;
        return Math.round(dps * d);
    }

    public static void zenx(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps are both disabled, so Close and Join Now are the only ways
        // to leave this dialog, and both go through animateOut.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Children are added top to bottom: header, description panel, "More" chip, then the
        // button row.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int rootPad = dp(activity, 16);
        root.setPadding(rootPad, rootPad, rootPad, rootPad);
        root.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // The 26 dp rounded corners and blue stroke are visible only because the window background
        // is made transparent further down.
        GradientDrawable rootBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#0A1A2F"), Color.parseColor("#000000")});
        rootBg.setCornerRadius(dp(activity, 26));
        rootBg.setStroke(dp(activity, 1), Color.parseColor("#2575FC"));
        root.setBackground(rootBg);

        Typeface audiowideFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Audiowide-Regular.ttf");
        Typeface robotoBold = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface robotoRegular = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        ImageView logo = new ImageView(activity);
        int logoSize = dp(activity, 60);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
        logoParams.setMargins(0, 0, dp(activity, 10), 0);
        logo.setLayoutParams(logoParams);
        // The logo uses the same failure handling as the card icons: an unreadable asset prints a
        // trace and leaves the image empty.
        try (InputStream is = activity.getAssets().open("image.png")) {
            logo.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            e.printStackTrace();
        }

        TextView title = new TextView(activity);
        title.setText("Example Studio");
        title.setTypeface(audiowideFont);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setTextColor(Color.WHITE);
        // Zero width with weight 1 lets the title fill the space between the 60 dp logo and the
        // "More Apps" chip, which pushes the chip to the right edge.
        title.setLayoutParams(new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView moreApps = new TextView(activity);
        moreApps.setText("More Apps");
        moreApps.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        moreApps.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        moreApps.setPadding(
                dp(activity, 12),
                dp(activity, 8),
                dp(activity, 12),
                dp(activity, 8)
        );
        moreApps.setTextColor(Color.WHITE);
        moreApps.setTypeface(robotoRegular);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(activity, 12));
        bg.setColor(Color.parseColor("#222428"));
        bg.setStroke(dp(activity, 1), Color.parseColor("#747474"));
        moreApps.setBackground(bg);

        header.addView(logo);
        header.addView(title);
        header.addView(moreApps);

        root.addView(header);

        LinearLayout desCont = new LinearLayout(activity);
        desCont.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams desContParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The 20 dp top and 16 dp bottom margins separate the bullet panel from the header above
        // and the "More" chip below.
        desContParams.setMargins(0, dp(activity, 20), 0, dp(activity, 16));
        desCont.setLayoutParams(desContParams);
        desCont.setPadding(dp(activity, 12), dp(activity, 12), dp(activity, 12), dp(activity, 12));

        GradientDrawable descBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#0A1A2F"), Color.parseColor("#000000")});
        descBg.setCornerRadius(dp(activity, 16));
        descBg.setStroke(dp(activity, 1), Color.parseColor("#2575FC"));
        desCont.setBackground(descBg);

        TextView desc = new TextView(activity);
        desc.setText("• Welcome to Example Studio\n" +
                "• Premium features unlocked\n" +
                "• Enjoy ad-free experience");
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        desc.setTypeface(robotoRegular);
        desc.setTextColor(Color.WHITE);
        desc.setLineSpacing(0, 1.2f);
        desc.setPadding(
                dp(activity, 6),
                dp(activity, 6),
                dp(activity, 6),
                dp(activity, 6)
        );

        desCont.addView(desc);

        root.addView(desCont);

        TextView more = new TextView(activity);
        more.setText("More");
        more.setTypeface(robotoRegular);
        more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        more.setTextColor(Color.WHITE);
        more.setPadding(dp(activity, 12), dp(activity, 8), dp(activity, 12), dp(activity, 8));
        GradientDrawable mbg = new GradientDrawable();
        mbg.setCornerRadius(dp(activity, 12));
        mbg.setColor(Color.parseColor("#222428"));
        mbg.setStroke(dp(activity, 1), Color.parseColor("#747474"));
        more.setBackground(mbg);
        LinearLayout.LayoutParams morep = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // WRAP_CONTENT keeps the chip at its text width on the left, and the 20 dp bottom margin
        // spaces it from the button row.
        morep.setMargins(0, 0, 0, dp(activity, 20));
        more.setLayoutParams(morep);
        root.addView(more);

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        Button close = new Button(activity);
        close.setText("Close");
        close.setTypeface(robotoRegular);
        close.setAllCaps(false);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        close.setTextColor(Color.WHITE);
        // Close and Join Now both use width 0 and weight 1, so they split the row equally after
        // the 10 dp gap to the right of Close.
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(0, dp(activity, 50), 1f);
        clp.setMargins(0, 0, dp(activity, 10), 0);
        close.setLayoutParams(clp);
        GradientDrawable cbg = new GradientDrawable();
        cbg.setCornerRadius(dp(activity, 20));
        cbg.setColor(Color.parseColor("#222428"));
        close.setBackground(cbg);

        Button joinNow = new Button(activity);
        joinNow.setText("Join Now");
        joinNow.setAllCaps(false);
        joinNow.setTypeface(robotoRegular);
        joinNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        joinNow.setTextColor(Color.WHITE);
        // Join Now has no margin of its own; the only gap between the buttons comes from Close's
        // right margin.
        joinNow.setLayoutParams(new LinearLayout.LayoutParams(0, dp(activity, 50), 1f));
        GradientDrawable accBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#6A11CB"), Color.parseColor("#2575FC")});
        accBg.setCornerRadius(dp(activity, 20));
        joinNow.setBackground(accBg);
        // Shared guard so only the first button press triggers the exit animation
        boolean[] clicked = {false};
        // The flag is a one-element array because lambdas can capture only effectively final
        // locals; changing its slot lets both listeners see one shared value. A second tap on
        // either button during the 200 ms fade therefore does nothing.
        close.setOnClickListener(v -> {
            if (clicked[0]) return;
            clicked[0] = true;
            animateOut(root, dialog::dismiss);
        });
        joinNow.setOnClickListener(v -> {
            if (clicked[0]) return;
            clicked[0] = true;
            // After the fade ends, the dialog is dismissed and then the activity starts the view
            // intent. Both steps run only once, because the guard above blocks repeat taps.
            animateOut(root, () -> {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/ExampleStudio"));
                activity.startActivity(intent);
            });
        });

        row.addView(close);
        row.addView(joinNow);
        root.addView(row);

        dialog.setContentView(root);

        // The entrance is attached to the show event, so it starts when the window appears rather
        // than when the views are built.
        dialog.setOnShowListener(d -> animateIn(root));

        if (dialog.getWindow() != null) {
            // A transparent window background removes the default rectangular frame, leaving only
            // the rounded, stroked gradient of root visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Copies the current window attributes and changes only the height to WRAP_CONTENT, so
            // the dialog height follows its content and every other attribute is kept.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }

        dialog.show();

        if (dialog.getWindow() != null) {
            // Width is 88% of the screen, kept between 300dp and 720dp
            int screenW = activity.getResources().getDisplayMetrics().widthPixels;
            // The extra 4 dp is added before clamping. Example: a 1080 px screen at density 2.75
            // gives 950 + 11 = 961, inside 825..1980, so 961 is used. A 320 px screen at density 1
            // gives 281 + 4 = 285, which is below 300, so the width becomes 300.
            int target = (int) (screenW * 0.88f) + dp(activity, 4);
            int min = dp(activity, 300);
            int max = dp(activity, 720);
            int width = target < min ? min : (target > max ? max : target);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Each tap on "More" builds a fresh dialog, view tree and click guard, so nothing is
        // reused between openings. Because the dialog is cancelable, a back press closes it
        // directly, without animateOut, while the main dialog stays underneath.
        more.setOnClickListener(x -> {
            final Dialog d2 = new Dialog(activity);
            d2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d2.setCancelable(true);

            LinearLayout root2 = new LinearLayout(activity);
            root2.setOrientation(LinearLayout.VERTICAL);
            int p2 = dp(activity, 16);
            root2.setPadding(p2, p2, p2, p2);

            GradientDrawable bg2 = new GradientDrawable();
            bg2.setColor(Color.parseColor("#E60F1113"));
            bg2.setCornerRadius(dp(activity, 26));
            bg2.setStroke(dp(activity, 1), Color.parseColor("#2575FC"));
            root2.setBackground(bg2);

            TextView t = new TextView(activity);
            t.setText("Full description");
            t.setTypeface(robotoBold);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            t.setTextColor(Color.WHITE);
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, 0, 0, dp(activity, 12));
            root2.addView(t);

            // The scroll view has a fixed 340 dp height, so a long body scrolls inside it and the
            // Close button keeps its place below instead of being pushed down by the text.
            ScrollView sv = new ScrollView(activity);
            sv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(activity, 340)
            ));

            TextView body = new TextView(activity);
            body.setText(
                    "Welcome to ExampleStudio\n\n" +
                            "• Premium features unlocked: in-app purchases and subscriptions pre-enabled where applicable.\n\n" +
                            "• Ads removed and extra custom settings added for enhanced usability.\n\n" +
                            "• Multiple APK variants available (stable, lite, & optimized builds) to fit different devices.\n\n" +
                            "• Safety first: files are scanned for common threats but cannot guarantee 100% security — install at your own risk.\n\n" +
                            "• Regular updates: we publish tested patch updates and bug fixes frequently.\n\n" +
                            "• Community support: Join the community channel to request mods or report issues by clicking on 'Join Now' Button.\n\n" +
                            "• Installation tips: enable Unknown Sources (or use Package Installer), back up data before installing, and prefer a clean uninstall of previous versions.\n\n" +
                            "Disclaimer: Mods are for educational & testing purposes only. Install responsibly and comply with your local laws."
            );
            body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            body.setTextColor(Color.WHITE);
            body.setTypeface(robotoRegular);
            body.setLineSpacing(0, 1.2f);
            // A ScrollView accepts one direct child, and the single body TextView is that child.
            sv.addView(body);
            root2.addView(sv);

            TextView closeBtn = new TextView(activity);
            closeBtn.setText("Close");
            closeBtn.setTypeface(robotoRegular);
            closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            closeBtn.setTextColor(Color.WHITE);
            closeBtn.setGravity(Gravity.CENTER);
            closeBtn.setPadding(
                            dp(activity, 14),
                            dp(activity, 10),
                            dp(activity, 14),
                            dp(activity, 10)
                    );
            GradientDrawable cbg2 = new GradientDrawable();
            cbg2.setCornerRadius(dp(activity, 14));
            cbg2.setColor(Color.parseColor("#222428"));
            cbg2.setStroke(dp(activity, 1), Color.parseColor("#D3D3D3"));
            closeBtn.setBackground(cbg2);
            LinearLayout.LayoutParams clp2 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            // Center gravity on the layout params centers the button horizontally inside the
            // vertical root2.
            clp2.gravity = Gravity.CENTER;
            clp2.setMargins(0, dp(activity, 16), 0, 0);
            closeBtn.setLayoutParams(clp2);

            // This guard is local to the secondary dialog and separate from the main dialog's
            // flag. Closing this panel therefore never blocks the main buttons, and reopening
            // starts with a new, unset flag.
            boolean[] click = {false};

            closeBtn.setOnClickListener(y -> {
                if (click[0]) return;
                click[0] = true;
                // Uses the same deferred dismissal as the main dialog, and only this secondary
                // panel is removed.
                animateOut(root2, d2::dismiss);
            });
            root2.addView(closeBtn);
            d2.setContentView(root2);

            d2.setOnShowListener(dd -> animateIn(root2));

            if (d2.getWindow() != null) {
                d2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
                lp2.copyFrom(d2.getWindow().getAttributes());
                lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
                d2.getWindow().setAttributes(lp2);
                // Width here is 88% of the screen plus 4 dp, with no 300..720 dp bounds. On a 1080
                // px screen at density 2.75 it matches the main dialog at 961 px, but on very wide
                // or very narrow screens the two can differ.
                int screenW = activity.getResources().getDisplayMetrics().widthPixels;
                int target = (int) (screenW * 0.88f) + dp(activity, 4);
                d2.getWindow().setLayout(target, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            d2.show();
        });

        // Builds the featured list the same way as the "More" dialog, with its own fresh guard and
        // cancelable window. The difference is that the scroll view holds a column of cards from
        // createAppCard instead of text.
        moreApps.setOnClickListener(v -> {
            final Dialog d2 = new Dialog(activity);
            d2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d2.setCancelable(true);

            LinearLayout root2 = new LinearLayout(activity);
            root2.setOrientation(LinearLayout.VERTICAL);
            int p2 = dp(activity, 16);
            root2.setPadding(p2, p2, p2, p2);

            GradientDrawable bg2 = new GradientDrawable();
            bg2.setColor(Color.parseColor("#E60F1113"));
            bg2.setCornerRadius(dp(activity, 26));
            bg2.setStroke(dp(activity, 1), Color.parseColor("#2575FC"));
            root2.setBackground(bg2);

            TextView t = new TextView(activity);
            t.setText("Featured Mods");
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            t.setTypeface(robotoBold);
            t.setTextColor(Color.WHITE);
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, 0, 0, dp(activity, 12));
            root2.addView(t);

            ScrollView sv = new ScrollView(activity);
            sv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(activity, 340)
            ));

            LinearLayout appsCont = new LinearLayout(activity);
            appsCont.setOrientation(LinearLayout.VERTICAL);
            // Horizontal centering keeps the fixed-width 300 dp cards in the middle when the
            // column is wider than they are.
            appsCont.setGravity(Gravity.CENTER_HORIZONTAL);
            appsCont.setPadding(0, 0, 0, 0);

            // Each entry: icon asset path, display name, link
            String[][] apps = {
                    {"apps/capcut.png", "CapCut Pro", "https://t.me/ExampleStudio/1248"},
                    {"apps/spotify.png", "Spotify", "https://t.me/ExampleStudio/1271"},
                    {"apps/telegram.png", "Telegram", "https://t.me/ExampleOwner"},
                    {"apps/youtube.png", "YouTube", "https://t.me/ExampleStudio/1208"},
                    {"apps/lightroom.png", "Lightroom", "https://t.me/ExampleStudio/1223"},
                    {"apps/picsart.png", "Picsart", "https://t.me/ExampleStudio/1229"},
                    {"apps/alightmotion.png", "Alight Motion", "https://t.me/ExampleStudio/1216"},
                    {"apps/photoroom.png", "PhotoRoom", "https://t.me/ExampleStudio/1224"}
            };

            // Each row passes icon path, label and link in that order. The 12 dp right margin that
            // createAppCard sets is replaced with a 12 dp bottom margin because the cards stack
            // vertically here. The cast holds because the card was given LinearLayout params.
            for (String[] app : apps) {
                LinearLayout card = createAppCard(activity, app[0], app[1], app[2]);
                LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) card.getLayoutParams();
                cardParams.setMargins(0, 0, 0, dp(activity, 12));
                card.setLayoutParams(cardParams);
                appsCont.addView(card);
            }

            // appsCont wraps all the cards because a ScrollView accepts only one direct child.
            sv.addView(appsCont);
            root2.addView(sv);
            TextView closeBtn = new TextView(activity);
            closeBtn.setText("Close");
            closeBtn.setTypeface(robotoRegular);
            closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            closeBtn.setTextColor(Color.WHITE);
            closeBtn.setGravity(Gravity.CENTER);
            closeBtn.setPadding(
                    dp(activity, 14),
                    dp(activity, 10),
                    dp(activity, 14),
                    dp(activity, 10)
            );
            GradientDrawable cbg2 = new GradientDrawable();
            cbg2.setCornerRadius(dp(activity, 14));
            cbg2.setColor(Color.parseColor("#222428"));
            cbg2.setStroke(dp(activity, 1), Color.parseColor("#D3D3D3"));
            closeBtn.setBackground(cbg2);
            LinearLayout.LayoutParams clp2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            clp2.gravity = Gravity.CENTER;
            clp2.setMargins(0, dp(activity, 16), 0, 0);
            closeBtn.setLayoutParams(clp2);

            boolean[] click = {false};

            closeBtn.setOnClickListener(y -> {
                if (click[0]) return;
                click[0] = true;
                animateOut(root2, d2::dismiss);
            });
            root2.addView(closeBtn);
            d2.setContentView(root2);

            d2.setOnShowListener(dd -> animateIn(root2));

            if (d2.getWindow() != null) {
                d2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
                lp2.copyFrom(d2.getWindow().getAttributes());
                lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
                d2.getWindow().setAttributes(lp2);
                int screenW = activity.getResources().getDisplayMetrics().widthPixels;
                // Uses the same unbounded width formula as the "More" dialog: 88% of the screen
                // width plus 4 dp, applied with WRAP_CONTENT height.
                int target = (int) (screenW * 0.88f) + dp(activity, 4);
                d2.getWindow().setLayout(target, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            d2.show();
        });
    }
}
