/*
 * Runs one biometric capture session as an Android activity. It checks customization and license
 * state, lays out a scaled camera frame, and leads the user from a pre-enrollment screen into a
 * face scan. It can then go on to photographing an ID card or passport. Face and ID data are
 * encoded in background tasks and handed to the static faceMapProcessor and idScanProcessor, whose
 * callbacks decide whether to retry, move to the ID scan or finish. Exit paths run through
 * endSession and finishSession, where the finished, faceMapProcessing, resultDelivered and
 * result-sent flags decide what is still sent and whether the activity result is already set. The
 * camera and capture engine are created in onCreate or startIdScan and torn down on pause, stop,
 * destroy or exit, while screen brightness is animated and restored around the session.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import unnamed.LayoutMath;
import unnamed.PermissionSupport;
import unnamed.ResourceUtils;

/**
 * Most lifecycle, exit and camera methods are synchronized on the activity. The exit flags and
 * camera fields below therefore change under one lock, even when an exit is started from a
 * handler, a background task or a processor callback.
 */
public abstract class ZoomSessionActivityImpl extends ZoomBaseActivity implements PermissionSupport.ResultCallback
{
    /**
     * Filled by FaceMapTask from the first audit image, and only when the audit trail is enabled
     * and at least one image exists.
     */
    public Bitmap capturedBitmap;
    public View overlayBackground;
    /**
     * Pixel size of the camera frame computed in onCreate when sizeRatio is below 1. One
     * unsuccessful-exit animation shrinks the camera container to 90% of these values. They stay 0
     * when that branch is skipped.
     */
    private float frameWidth;
    private float frameHeight;
    public RelativeLayout idScanTypeLayout;
    public RelativeLayout idScanInterfaceLayout;
    public TextView captureInstructionsText;
    /**
     * Holds the pending no-interaction timeout for the ID scan. resetNoInteractionTimer replaces
     * it, and onAcceptPicture and onDestroy cancel and clear it.
     */
    private Handler idScanTimeoutHandler;
    public IdCaptureFrameView captureFrameView;
    public TextView reviewInstructionsText;
    public Button takePictureButton;
    /**
     * Non-null while the pre-enrollment screen is up. showZoomFragment uses it to choose the
     * fade-out transition and clears it 800 ms later.
     */
    private volatile PreEnrollFragment preEnrollFragment;
    public RelativeLayout borderCover;
    private int fragmentContainerId;
    public ImageView brandingLogoBottom;
    /**
     * Created in onCreate and replaced by onFaceScanComplete. FaceMapTask fills it with the
     * encoded face map and audit data, and the session results built here wrap it.
     */
    private volatile ZoomFaceBiometricMetrics biometricMetrics;
    public Button passportButton;
    public Button acceptPictureButton;
    public View zoomFrameShadowView;
    private LinearLayout brandingLogoContainer;
    public RelativeLayout subZoomFrame;
    private CameraController cameraManager;
    public ImageView imageView;
    public RelativeLayout idScanTypeLayoutContent;
    public Button retakePictureButton;
    public RelativeLayout signupContainer;
    public RelativeLayout idScanLayout;
    public TextView tapToFocusMessageText;
    private ImageView idScanSelectionBrandingImage;
    private volatile ResultsFragment resultsFragment;
    public RelativeLayout idScanCameraContainer;
    public RelativeLayout idScanTypeLayoutBackground;
    public RelativeLayout idScanInterfaceButtonLayout;
    public LinearLayout idScanSelectionButtonLayout;
    public RelativeLayout idScanCameraLayout;
    public ImageView idScanCancelButton;
    private volatile IdScanFragment idScanFragment;
    public ZoomIDScanResult idScanResult;
    private LinearLayout idScanSelectionBrandingImageLayout;
    /**
     * Rotation reported with the last ID picture. It turns the review image, and in IdScanTask
     * every front and back image, including the stored preview frames.
     */
    private int imageRotation;
    public RelativeLayout shutterEffectContainer;
    public LinearLayout reviewButtonsContainer;
    private volatile ZoomFragment zoomFragment;
    public Button photoIdButton;
    public ZoomIDScanRetryMode retryMode;
    public RelativeLayout idScanCameraTransitionView;
    public TextView idScanSelectionHeader;
    public ImageView flashButton;
    public RelativeLayout outerContainer;
    /**
     * Raw picture bytes per side, written by the picture callback in onTakeIDPicture and decoded
     * again in IdScanTask.
     */
    private byte[] backImageBytes;
    private byte[] frontImageBytes;
    public RelativeLayout cameraContainer;
    public ImageView customLocationBackButton;
    public ZoomSessionResult sessionResult;
    private ValueAnimator brightnessAnimator;
    /**
     * When non-null, releasing a tap on the custom-location cancel button finishes with this
     * status instead of cancelling.
     */
    private volatile ZoomSessionStatus forcedExitStatus = null;
    private volatile ZoomSessionStatus defaultExitStatus = ZoomSessionStatus.SESSION_UNSUCCESSFUL;
    /**
     * Set once an exit has begun; isFinishingSession treats it like Activity.isFinishing.
     * FaceMapCallback.retry and startIdScan clear it again so that the next phase can exit on its
     * own.
     */
    private boolean finished = false;
    /**
     * True from a successful face scan until FaceMapTask.onFinished. While it is set,
     * finishSession returns at once; endSession clears it so that a forced exit still goes
     * through.
     */
    private boolean faceMapProcessing = false;
    private boolean isReady = false;
    private boolean sessionReadyReported = false;
    /**
     * Set after setResult and finish. Later finishSession calls can still hand results to
     * processors, but they return before building a second activity result.
     */
    private boolean resultDelivered = false;
    /**
     * Once true, finishSession passes no further session result to the face map processor.
     * FaceMapCallback.retry and endSession reset it when a new result has to go out.
     */
    private boolean faceMapResultSent = false;
    /**
     * Same guard for the ID scan processor; IdScanCallback.retry and endSession reset it.
     */
    private boolean idScanResultSent = false;
    private boolean cameraAvailable = false;
    public String serverSessionToken = "";
    private int attemptCount = 0;
    private int idScanCount = 0;
    public ZoomIDType idType = ZoomIDType.NOT_SELECTED;
    public IdSide cameraSide = IdSide.FRONT;
    public ArrayList<ScanImage> frontImages = new ArrayList<>();
    public ArrayList<ScanImage> backImages = new ArrayList<>();
    private boolean torchOn = false;
    public boolean layoutAdjusted = false;
    private boolean idScanMode = false;
    /**
     * Snapshots of recentFrames taken when a side is photographed; IdScanTask turns each into an
     * extra image for that side.
     */
    private ArrayList<FaceEngine.Frame> frontFrames = new ArrayList<>();
    private ArrayList<FaceEngine.Frame> backFrames = new ArrayList<>();
    public boolean isRetry = false;
    /**
     * Rolling buffer of at most two preview frames, filled by addRecentFrame while capturing is
     * true.
     */
    private ArrayList<FaceEngine.Frame> recentFrames = new ArrayList<>();
    private int frameCounter = 0;
    /**
     * Gate for addRecentFrame. It is true while the ID camera is live and waiting for a shot, and
     * false from the shutter until a retake or the next side.
     */
    private boolean capturing = false;
    /**
     * onDestroy ends the pre-session or zoom session that matches this state, then resets it to
     * NOT_STARTED.
     */
    public PhoenixProcessingState phoenixState = PhoenixProcessingState.NOT_STARTED;
    public boolean animatingBrightness = false;
    /**
     * Lets the close-phase step from 0.5 to 0.8 brightness run at most once, until
     * stopBrightnessAnimation clears it.
     */
    private boolean zoomCloseBrightnessApplied = false;
    private Runnable networkCheckRunnable;
    /**
     * Brightness read when the pre-enrollment path starts; onDestroy animates back to it.
     */
    private float savedBrightness;
    /**
     * When this or fastAnimation is true, the brightness animator's end handler clears both flags
     * and stops instead of starting another leg.
     */
    private boolean brightnessRaised;
    /**
     * Also shortens each brightness animation from 1500 ms to 750 ms.
     */
    private boolean fastAnimation;

    /**
     * Builds the check passed to SessionFeedback.start in onCreate. In development mode a missing
     * network ends the session with NON_PRODUCTION_MODE_NETWORK_REQUIRED; otherwise
     * TrailSettings.onNetworkAvailable is called. Outside development mode the check does nothing.
     */
    public ZoomSessionActivityImpl() {
        networkCheckRunnable = new Runnable() {
            @Override
            public final void run() {
                if (SdkLicense.isDevelopmentMode(ZoomSessionActivityImpl.this)) {
                    if (!TrailSettings.isNetworkAvailable(getApplicationContext())) {
                        finishSession(ZoomSessionStatus.NON_PRODUCTION_MODE_NETWORK_REQUIRED, null);
                        return;
                    }
                    TrailSettings.onNetworkAvailable();
                }
            }
        };
        savedBrightness = 0.0F;
        brightnessRaised = false;
        fastAnimation = false;
    }

    /**
     * Like the other static setters and clearers here, it returns the value just stored, so a
     * caller can assign and test in one expression.
     */
    public static int setIdScanCount(ZoomSessionActivityImpl impl, int count) {
        impl.idScanCount = count;
        return count;
    }

    public static boolean clearFinished(ZoomSessionActivityImpl impl) {
        impl.finished = false;
        return false;
    }

    public static ResultsFragment clearResultsFragment(ZoomSessionActivityImpl impl) {
        impl.resultsFragment = null;
        return null;
    }

    /**
     * Static bridges like this one let helper tasks outside the class reach private members.
     */
    public static void restartNoInteractionTimer(ZoomSessionActivityImpl impl) {
        impl.resetNoInteractionTimer();
    }

    public static boolean isFastAnimation(ZoomSessionActivityImpl impl) {
        return impl.fastAnimation;
    }

    public static void startZoomFragment(ZoomSessionActivityImpl impl) {
        impl.showZoomFragment();
    }

    public static CameraController getCameraManager(ZoomSessionActivityImpl impl) {
        return impl.cameraManager;
    }

    public static boolean isReady(ZoomSessionActivityImpl impl) {
        return impl.isReady;
    }

    public static PreEnrollFragment getPreEnrollFragment(ZoomSessionActivityImpl impl) {
        return impl.preEnrollFragment;
    }

    public static boolean isCameraAvailable(ZoomSessionActivityImpl impl) {
        return impl.cameraAvailable;
    }

    public static boolean clearReady(ZoomSessionActivityImpl impl) {
        impl.isReady = false;
        return false;
    }

    public static boolean startCapturing(ZoomSessionActivityImpl impl) {
        impl.capturing = true;
        return true;
    }

    public static ZoomFragment getZoomFragment(ZoomSessionActivityImpl impl) {
        return impl.zoomFragment;
    }

    public static PreEnrollFragment clearPreEnrollFragment(ZoomSessionActivityImpl impl) {
        impl.preEnrollFragment = null;
        return null;
    }

    public static ZoomSessionStatus getForcedExitStatus(ZoomSessionActivityImpl impl) {
        return impl.forcedExitStatus;
    }

    public static boolean markZoomCloseBrightnessApplied(ZoomSessionActivityImpl impl) {
        impl.zoomCloseBrightnessApplied = true;
        return true;
    }

    public static boolean clearBrightnessRaised(ZoomSessionActivityImpl impl) {
        impl.brightnessRaised = false;
        return false;
    }

    public static ZoomFaceBiometricMetrics getBiometricMetrics(ZoomSessionActivityImpl impl) {
        return impl.biometricMetrics;
    }

    public static int getAttemptCount(ZoomSessionActivityImpl impl) {
        return impl.attemptCount;
    }

    public static int getFragmentContainerId(ZoomSessionActivityImpl impl) {
        return impl.fragmentContainerId;
    }

    public static void releaseCameraNow(ZoomSessionActivityImpl impl) {
        impl.releaseCamera(true);
    }

    public static int getIdScanCount(ZoomSessionActivityImpl impl) {
        return impl.idScanCount;
    }

    public static boolean clearFaceMapProcessing(ZoomSessionActivityImpl impl) {
        impl.faceMapProcessing = false;
        return false;
    }

    public static byte[] getBackImageBytes(ZoomSessionActivityImpl impl) {
        return impl.backImageBytes;
    }

    public static ValueAnimator getBrightnessAnimator(ZoomSessionActivityImpl impl) {
        return impl.brightnessAnimator;
    }

    public static int setImageRotation(ZoomSessionActivityImpl impl, int rotation) {
        impl.imageRotation = rotation;
        return rotation;
    }

    public static ArrayList getFrontFrames(ZoomSessionActivityImpl impl) {
        return impl.frontFrames;
    }

    public static int getImageRotation(ZoomSessionActivityImpl impl) {
        return impl.imageRotation;
    }

    public static boolean isBrightnessRaised(ZoomSessionActivityImpl impl) {
        return impl.brightnessRaised;
    }

    public static byte[] getFrontImageBytes(ZoomSessionActivityImpl impl) {
        return impl.frontImageBytes;
    }

    public static ResultsFragment getResultsFragment(ZoomSessionActivityImpl impl) {
        return impl.resultsFragment;
    }

    /**
     * Keeps the face result's status and reports the ID scan as TIMED_OUT, the same exit the
     * Runnable in resetNoInteractionTimer takes.
     */
    public static void finishIdScanTimedOut(ZoomSessionActivityImpl impl) {
        impl.finishSession(impl.sessionResult.getStatus(), ZoomIDScanStatus.TIMED_OUT);
    }

    public static ArrayList getBackFrames(ZoomSessionActivityImpl impl) {
        return impl.backFrames;
    }

    public static boolean isZoomCloseBrightnessApplied(ZoomSessionActivityImpl impl) {
        return impl.zoomCloseBrightnessApplied;
    }

    public static boolean clearFastAnimation(ZoomSessionActivityImpl impl) {
        impl.fastAnimation = false;
        return false;
    }

    /**
     * True when an exit has begun here or the platform is already finishing the activity.
     */
    public static boolean isSessionFinishing(ZoomSessionActivityImpl impl) {
        return impl.isFinishingSession();
    }

    /**
     * Both review buttons are disabled first, so a second tap cannot run the accept twice while
     * the next step is set up.
     */
    public void onAcceptPicture(View view) {
        acceptPictureButton.setEnabled(false);
        retakePictureButton.setEnabled(false);
        // Only the front of an ID card moves on to the back side. A passport, the back side, or a
        // retry of the front alone goes to upload; in that last case IdScanTask reuses the back
        // images from the previous result.
        if (cameraSide == IdSide.FRONT && idType == ZoomIDType.ID_CARD && retryMode != ZoomIDScanRetryMode.FRONT) {
            // Restarts frame collection, the preview and the timeout, then switches the UI back to
            // capture mode for the back side.
            capturing = true;

            cameraManager.startPreview();
            resetNoInteractionTimer();
            captureInstructionsText.setText(R.string.zoom_idscan_capture_id_card_back_instruction_message);
            setReviewMode(false);
            cameraSide = IdSide.BACK;
            takePictureButton.setEnabled(true);
        } else {
            // The torch is turned off and the torch and cancel controls are disabled, so nothing
            // changes the camera or exits while IdScanTask reads the captured data.
            cameraManager.setTorchEnabled(false);
            torchOn = false;
            flashButton.setImageResource(ColorUtils.inactiveTorchImage());

            flashButton.setEnabled(false);
            idScanCancelButton.setEnabled(false);

            // No inactivity timeout may end the session during upload.
            if (idScanTimeoutHandler != null) {
                idScanTimeoutHandler.removeCallbacksAndMessages(null);
                idScanTimeoutHandler = null;
            }

            // The ID capture layout fades out linearly over 700 ms while the results fragment
            // fades in above it.
            idScanLayout.
                    animate().
                    alpha(0.0F)
                    .setDuration(700)
                    .setStartDelay(0)
                    .setInterpolator(new LinearInterpolator())
                    .start();

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

            // An earlier results fragment is removed in its own transaction before a fresh one is
            // added. The new one is built with true, while the face path passes false.
            if (resultsFragment != null) {
                getFragmentManager().beginTransaction().remove(resultsFragment).commitAllowingStateLoss();
                resultsFragment = null;
            }

            resultsFragment = ResultsFragment.newInstance(true);
            fragmentTransaction.setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).add(fragmentContainerId, resultsFragment, "Results").commit();
            // Runs on the thread pool, so decoding and encoding the images does not wait behind
            // tasks queued on the serial executor.
            new IdScanTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Back is ignored once an exit has begun. While the permission prompt is pending, it counts as
     * a denial. Otherwise it cancels with viaHardwareButton true, which gives
     * USER_CANCELLED_VIA_HARDWARE_BUTTON outside the ID scan.
     */
    @Override
    public synchronized void onBackPressed() {
        if (isFinishingSession()) { return; }

        if (isRequestingPermission()) {
            clearPermissionRequest();
            finishSession(ZoomSessionStatus.CAMERA_PERMISSION_DENIED, null);
            return;
        }
        cancelSession(true);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public synchronized void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without a face map processor nothing can receive the result, so the activity closes as
        // cancelled before any view or camera setup.
        if (ZoomSessionActivity.faceMapProcessor == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Window window = getWindow();

        // Clearing the translucent flag and asking to draw the system bar backgrounds lets the
        // activity paint the status bar itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        boolean disableSecureWindow = getIntent().getBooleanExtra("ZoomSDK.disableSecureWindow", false);

        // FLAG_SECURE keeps the camera view out of screenshots and non-secure displays. It is left
        // off for debuggable apps, or when the launching intent sets the disable extra to true.
        if (!debuggable && !disableSecureWindow) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // A theme id of 0 means no override, and the manifest theme stays.
        int activityThemeId = ZoomCustomization.activityThemeId;
        if (activityThemeId != 0) {
            setTheme(activityThemeId);
        }

        // A missing token becomes an empty string, so later code never sees null here.
        this.serverSessionToken = getIntent().getStringExtra("zoom.serverSessionToken");

        if (serverSessionToken == null) {
            serverSessionToken = "";
        }

        setContentView(R.layout.zoom_enroll_activity);
        // Every fragment transaction in this class uses this container id.
        fragmentContainerId = R.id.signupContainer;
        biometricMetrics = new ZoomFaceBiometricMetrics();

        zoomFrameShadowView = findViewById(R.id.zoomFrameShadowView);
        outerContainer = findViewById(R.id.outerContainer);
        cameraContainer = findViewById(R.id.cameraContainer);
        signupContainer = findViewById(fragmentContainerId);
        borderCover = findViewById(R.id.borderCover);
        subZoomFrame = findViewById(R.id.subZoomFrame);
        brandingLogoContainer = findViewById(R.id.brandingLogoContainer);
        findViewById(R.id.zoomSessionLayout);
        idScanTypeLayout = findViewById(R.id.idScanTypeLayout);
        idScanCameraLayout = findViewById(R.id.idScanCameraLayout);
        captureFrameView = findViewById(R.id.idCaptureFrameView);
        reviewInstructionsText = findViewById(R.id.idScanReviewInstructionsText);
        captureInstructionsText = findViewById(R.id.idScanCaptureInstructionsText);
        tapToFocusMessageText = findViewById(R.id.tapToFocusMessageText);
        imageView = findViewById(R.id.reviewImageView);
        takePictureButton = findViewById(R.id.takePictureButton);
        retakePictureButton = findViewById(R.id.retakePictureButton);
        acceptPictureButton = findViewById(R.id.acceptPictureButton);
        shutterEffectContainer = findViewById(R.id.shutterEffectContainer);
        reviewButtonsContainer = findViewById(R.id.reviewButtonsContainer);
        flashButton = findViewById(R.id.flashButton);
        idScanLayout = findViewById(R.id.idScanLayout);
        idScanCameraContainer = findViewById(R.id.idScanCameraContainer);
        idScanInterfaceLayout = findViewById(R.id.idScanInterfaceLayout);
        idScanCancelButton = findViewById(R.id.idScanCancelButton);
        passportButton = findViewById(R.id.passportButton);
        photoIdButton = findViewById(R.id.photoIdButton);
        idScanSelectionHeader = findViewById(R.id.idScanSelectionHeader);
        idScanSelectionBrandingImage = findViewById(R.id.idScanSelectionBrandingImage);
        idScanSelectionButtonLayout = findViewById(R.id.idScanSelectionButtonLayout);
        idScanInterfaceButtonLayout = findViewById(R.id.idScanInterfaceButtonLayout);
        idScanTypeLayoutBackground = findViewById(R.id.idScanTypeLayoutBackground);
        idScanTypeLayoutContent = findViewById(R.id.idScanTypeLayoutContent);
        idScanSelectionBrandingImageLayout = findViewById(R.id.idScanSelectionBrandingImageLayout);
        idScanCameraTransitionView = findViewById(R.id.idScanCameraTransitionView);

        // Custom placement is used only when a location is given. Left and top become the start
        // and top margins, while right and bottom are used as width and height, all converted from
        // dp.
        if (ZoomSDK.customization.cancelButtonCustomization.buttonLocation == ZoomCancelButtonCustomization.ButtonLocation.CUSTOM && ZoomSDK.customization.cancelButtonCustomization.customLocation != null) {
            customLocationBackButton = findViewById(R.id.customLocationBackButton);
            customLocationBackButton.setAlpha(0f);
            customLocationBackButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart((int) DensityUtils.dpToPx(ZoomSDK.customization.cancelButtonCustomization.customLocation.left));
            layoutParams.topMargin = (int) DensityUtils.dpToPx(ZoomSDK.customization.cancelButtonCustomization.customLocation.top);
            layoutParams.width = (int) DensityUtils.dpToPx(ZoomSDK.customization.cancelButtonCustomization.customLocation.right);
            layoutParams.height = (int) DensityUtils.dpToPx(ZoomSDK.customization.cancelButtonCustomization.customLocation.bottom);
            customLocationBackButton.setLayoutParams(layoutParams);
            if (ZoomSDK.customization.cancelButtonCustomization.customImage != 0) {
                customLocationBackButton.setImageDrawable(ResourceUtils.getDrawable(this, ColorUtils.cancelButtonImage()));
            }
            // Builds the pressed state by hand. Down dims the button to 40%. A cancel, or a move
            // outside the bounds plus 10 px, restores it without acting. An up inside disables it
            // and exits. Returning true consumes every event, so no click listener on this view
            // runs.
            customLocationBackButton.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        customLocationBackButton.setAlpha(0.4f);
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getX() < 0 || event.getX() > (customLocationBackButton.getWidth() + customLocationBackButton.getLeft()) + 10 || event.getY() < 0 || event.getY() > (customLocationBackButton.getHeight() + customLocationBackButton.getTop()) + 10) {
                        customLocationBackButton.setAlpha(1f);
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        customLocationBackButton.setAlpha(1f);
                        customLocationBackButton.setEnabled(false);
                        // A forced exit status comes first, then a pending permission prompt
                        // counts as a denial, and otherwise the tap is a normal user cancel.
                        if (forcedExitStatus != null) {
                            finishSession(forcedExitStatus, null);
                            return true;
                        } else if (isRequestingPermission()) {
                            clearPermissionRequest();
                            finishSession(ZoomSessionStatus.CAMERA_PERMISSION_DENIED, null);
                            return true;
                        } else {
                            cancelSession(false);
                        }
                    }
                    return true;
                }
            });
        }

        try
        {
            // The guidance fonts are copied into FontSettings before any fragment is built.
            FontSettings.subtextFont = ZoomSDK.customization.guidanceCustomization.subtextFont;
            FontSettings.buttonFont = ZoomSDK.customization.guidanceCustomization.buttonFont;
            FontSettings.headerFont = ZoomSDK.customization.guidanceCustomization.headerFont;
            TrailSettings.init(this);

            backgroundCover = findViewById(R.id.backgroundCover);
            backgroundCover.setAlpha(0f);

            // A background color of 0 means not set, so the library's dark outline-shadow color is
            // used.
            int backgroundColor = ZoomSDK.customization.frameCustomization.backgroundColor;
            if (backgroundColor == 0) {
                backgroundCover.setBackgroundColor(getResources().getColor(R.color.zoom_outline_shadow_dark));
            } else {
                backgroundCover.setBackgroundColor(backgroundColor);
            }

            backgroundColorView = findViewById(R.id.backgroundColor);
            ColorUtils.styleBackgroundView(findViewById(R.id.backgroundColor));

            introLogo = findViewById(R.id.zoomIntroLogo);
            ColorUtils.tintIntroLogo(this, introLogo.getDrawable());

            // Initialized here, before FaceEngine.create further down.
            FaceEngine.initialize();

            // Created on the main thread because onCreate runs there. onPause posts to it, and the
            // cancel, context-switch and destroy paths clear its queue.
            mainHandler = new Handler();

            int guidanceImage = ColorUtils.retryScreenIdealImage(this);
            int cameraPermissionsImage = ColorUtils.cameraPermissionsImage(this);

            // Each image id is resolved in order: the customization value, then a drawable with a
            // fixed name in the host app, then the library's own drawable. getIdentifier returns 0
            // when a name is not found.
            int brandingImage = ZoomSDK.customization.overlayCustomization.brandingImage;
            if (brandingImage == 0) {
                brandingImage = getResources().getIdentifier("zoom_your_app_logo", "drawable", getPackageName());
                if (brandingImage == 0) {
                    brandingImage = R.drawable.zoom_internal_your_app_logo;
                }
            }

            int developerProvidedCancelImage = ZoomSDK.customization.cancelButtonCustomization.customImage;
            if (developerProvidedCancelImage == 0) {
                developerProvidedCancelImage = getResources().getIdentifier("zoom_cancel", "drawable", getPackageName());
                if (developerProvidedCancelImage == 0) {
                    developerProvidedCancelImage = R.drawable.zoom_internal_cancel;
                }
            }

            // A missing cancel image matters only while the cancel button is not disabled.
            boolean missingCancelImage = ZoomSDK.customization.cancelButtonCustomization.buttonLocation != ZoomCancelButtonCustomization.ButtonLocation.DISABLED
                    && developerProvidedCancelImage == 0;
            ZoomCustomization customization = ZoomSDK.customization;
            // The session ends before any camera work if a required image is unresolved. The
            // guidance image counts only when guidance is required.
            boolean missingGuidanceImages = (customization.guidanceRequired && guidanceImage == 0)
                    || (ZoomSessionActivity.faceMapProcessor != null && (cameraPermissionsImage == 0 || brandingImage == 0))
                    || missingCancelImage;

            if (missingGuidanceImages) {
                endSession(ZoomSessionStatus.MISSING_GUIDANCE_IMAGES, null);
                return;
            }

            // Resolved ids are written back into the shared customization, so code that reads it
            // later sees the resolved values.
            customization.guidanceCustomization.retryScreenIdealZoomImage = guidanceImage;
            customization.guidanceCustomization.cameraPermissionsScreenImage = cameraPermissionsImage;
            customization.overlayCustomization.brandingImage = brandingImage;
            customization.cancelButtonCustomization.customImage = developerProvidedCancelImage;

            // ID scan images follow the same order, but the last fallback is also a name lookup,
            // which can return 0. Missing torch images end the session; a missing selection
            // branding image does not.
            if (ZoomSessionActivity.idScanProcessor != null) {
                int idScanSelectionBrandingImage = ZoomSDK.customization.idScanCustomization.selectionScreenBrandingImage;
                if (idScanSelectionBrandingImage == 0) {
                    if (getResources().getIdentifier("zoom_branding_logo_id_check", "drawable", getPackageName()) != 0) {
                        idScanSelectionBrandingImage = getResources().getIdentifier("zoom_branding_logo_id_check", "drawable", getPackageName());
                    } else {
                        idScanSelectionBrandingImage = getResources().getIdentifier("zoom_internal_branding_logo_id_check", "drawable", getPackageName());
                    }
                }

                int idScanActiveTorchButtonImage = ZoomSDK.customization.idScanCustomization.activeTorchButtonImage;
                if (idScanActiveTorchButtonImage == 0) {
                    if (getResources().getIdentifier("zoom_active_torch", "drawable", getPackageName()) != 0) {
                        idScanActiveTorchButtonImage = getResources().getIdentifier("zoom_active_torch", "drawable", getPackageName());
                    } else {
                        idScanActiveTorchButtonImage = getResources().getIdentifier("zoom_internal_active_torch", "drawable", getPackageName());
                    }
                }

                int idScanInactiveTorchButtonImage = ZoomSDK.customization.idScanCustomization.inactiveTorchButtonImage;
                if (idScanInactiveTorchButtonImage == 0) {
                    if (getResources().getIdentifier("zoom_inactive_torch", "drawable", getPackageName()) != 0) {
                        idScanInactiveTorchButtonImage = getResources().getIdentifier("zoom_inactive_torch", "drawable", getPackageName());
                    } else {
                        idScanInactiveTorchButtonImage = getResources().getIdentifier("zoom_internal_inactive_torch", "drawable", getPackageName());
                    }
                }

                if (idScanActiveTorchButtonImage == 0 || idScanInactiveTorchButtonImage == 0) {
                    endSession(ZoomSessionStatus.MISSING_GUIDANCE_IMAGES, null);
                    return;
                } else {
                    ZoomSDK.customization.idScanCustomization.selectionScreenBrandingImage = idScanSelectionBrandingImage;
                    ZoomSDK.customization.idScanCustomization.activeTorchButtonImage = idScanActiveTorchButtonImage;
                    ZoomSDK.customization.idScanCustomization.inactiveTorchButtonImage = idScanInactiveTorchButtonImage;
                }
            }

            // Only an INITIALIZED SDK may run a session. The switch looks the status up in a
            // mapping table by ordinal. Each mapped case ends with its own session status, and any
            // other status is logged and reported as UNKNOWN_INTERNAL_ERROR.
            ZoomSDKStatus status = ZoomSDK.getStatus(this);

            if (status != ZoomSDKStatus.INITIALIZED) {
                switch (ZoomSessionActivityImpl$34.$SwitchMap$com$jalvolia$zoom$sdk$ZoomSDKStatus[status.ordinal()])
                {
                    case 1:
                        endSession(ZoomSessionStatus.NON_PRODUCTION_MODE_LICENSE_INVALID, null);
                        return;
                    case 2:
                        endSession(ZoomSessionStatus.NON_PRODUCTION_MODE_NETWORK_REQUIRED, null);
                        return;
                    case 3:
                        endSession(ZoomSessionStatus.GRACE_PERIOD_EXCEEDED, null);
                        return;
                    case 4:
                        endSession(ZoomSessionStatus.LOCKED_OUT, null);
                        return;
                    case 5:
                        endSession(ZoomSessionStatus.ENCRYPTION_KEY_INVALID, null);
                        return;
                    case 6:
                        endSession(ZoomSessionStatus.LANDSCAPE_MODE_NOT_ALLOWED, null);
                        return;
                    case 7:
                        endSession(ZoomSessionStatus.REVERSE_PORTRAIT_NOT_ALLOWED, null);
                        return;
                    default:
                        Log.i("ZoomSDK", "Couldn't start session with status: " + status.name());
                        endSession(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
                        return;
                }
            }

            brandingLogoBottom = findViewById(R.id.brandingLogoBottom);
            subZoomFrame.setAlpha(0f);

            ZoomOverlayCustomization overlayCustomization = ZoomSDK.customization.overlayCustomization;
            if (overlayCustomization.brandingImage != 0 && overlayCustomization.showBrandingImage) {
                brandingLogoBottom.setImageDrawable(ResourceUtils.getDrawable(this, overlayCustomization.brandingImage));
                brandingLogoBottom.setVisibility(View.VISIBLE);

                // On screens of size class large or bigger, the bottom logo is capped at 50 dp
                // high and pinned to the top of its container with a 20 dp margin.
                int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

                if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    brandingLogoContainer.setWeightSum(1);

                    brandingLogoBottom.setMaxHeight((int) DensityUtils.dpToPx(50));
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) brandingLogoBottom.getLayoutParams();
                    layoutParams.topMargin = (int) DensityUtils.dpToPx(20);
                    layoutParams.gravity = Gravity.TOP;
                    brandingLogoBottom.setLayoutParams(layoutParams);
                    brandingLogoBottom.requestLayout();
                    brandingLogoContainer.requestLayout();
                }
            }

            overlayBackground = findViewById(R.id.overlayBackgroundView);
            overlayBackground.setAlpha(0f);
            ColorUtils.styleOverlayBackground(overlayBackground);

            // The engine is created before the camera, because startCameraPreview attaches it to
            // the new controller.
            captureEngine = FaceEngine.create(this);
            CameraController.initialize(this);

            ZoomCustomization currentCustomization = ZoomSDK.customization;

            // should we auto set the sizeRatio, or use the developer's preferred sizeRatio
            if (Float.compare(currentCustomization.frameCustomization.sizeRatio, -1.0f) == 0) {
                DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                float w = dm.widthPixels; // width of screen in portrait mode
                float h = dm.heightPixels; // height of screen in portrait mode

                // The frame starts at 88% of the screen width, or 94% when the aspect ratio is
                // below 1.4, and its width is capped at 340 dp.
                float ratio = 0.88F;
                if (TrailSettings.getScreenAspectRatio() < 1.4) {
                    ratio = 0.94F;
                }
                float drawableWidth = w * ratio;
                float maxDrawableWidth = dm.density * 340.0F;
                if (drawableWidth > maxDrawableWidth) {
                    ratio = maxDrawableWidth / w;
                    drawableWidth = maxDrawableWidth;
                }

                // get statusBarHeight reported by the OS for this device
                int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = resourceId > 0 ? Resources.getSystem().getDimensionPixelSize(resourceId) : 0;

                // get navigation bar height reported by the OS for this device
                int navResourceId = Resources.getSystem().getIdentifier("navigation_bar_height", "dimen", "android");
                int navButtonsBarHeight = navResourceId > 0 ? Resources.getSystem().getDimensionPixelSize(navResourceId) : 0;

                float zoomFrameHeight = TrailSettings.getScreenAspectRatio() * drawableWidth;
                // Usable height is the screen height minus 30 dp of spacing, another 10 px, and
                // both system bars (0 when the OS reports no such dimension).
                float heightThatWillFitOnScreen = h - dm.density * 10.0F * 3.0F - 10.0F - navButtonsBarHeight - statusBarHeight;
                // Example with a 1080 x 2340 screen, density 3, aspect ratio 2.0, and 144 px and
                // 72 px bars: the width is 950.4 (below the 1020 cap), the frame height is 1900.8,
                // and the room is 2340 - 90 - 10 - 144 - 72 = 2024. The frame fits, so sizeRatio
                // becomes 0.88; a taller frame would shrink the ratio to fit.
                currentCustomization.frameCustomization.sizeRatio = zoomFrameHeight > heightThatWillFitOnScreen
                        ? heightThatWillFitOnScreen / (TrailSettings.getScreenAspectRatio() * w)
                        : ratio;
            }

            // A frame top margin of -1 means unset and becomes 10.
            if (currentCustomization.frameCustomization.topMargin == -1) {
                currentCustomization.frameCustomization.topMargin = 10;
            }

            if (currentCustomization.feedbackCustomization.topMargin == -1) {
                currentCustomization.feedbackCustomization.topMargin = -1;
            }

            // An unset radial offset defaults to the sum of the oval stroke width and the progress
            // stroke width.
            if (currentCustomization.ovalCustomization.progressRadialOffset == -1) {
                currentCustomization.ovalCustomization.progressRadialOffset = ColorUtils.ovalStrokeWidth() + ColorUtils.progressStrokeWidth();
            }

            ZoomSDK.customization = currentCustomization;

            if (ZoomSessionActivity.idScanProcessor != null) {
                setupIdScanUi();
            }

            // The network check built in the constructor goes to SessionFeedback.start with the
            // START event.
            SessionFeedback.start(this, FeedbackEvent.START, networkCheckRunnable);
            // The serial executor runs tasks one at a time in submission order. Cancel and
            // context-switch paths queue their endSession on the same executor, so they run after
            // this configuration task.
            ConfigureEngineTask engineSettings = new ConfigureEngineTask();
            new BackgroundTask(engineSettings).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

            // The border thickness is the frame border width in dp, converted to pixels and scaled
            // by sizeRatio. It is used as the stroke width and added to the outer size.
            float brandingBarHeight = DensityUtils.dpToPx(ColorUtils.frameBorderWidth());
            float sizeRatio = ZoomSDK.customization.frameCustomization.sizeRatio;
            int spaceBetweenBorders = (int) (brandingBarHeight * sizeRatio);
            int paddingTop = ZoomSDK.customization.frameCustomization.topMargin;

            // Frame sizing runs only when the frame is narrower than the screen.
            if (sizeRatio < 1.0F) {
                float heightToWidthRatio = CameraController.getPreviewAspectRatio(this);
                int screenWidthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
                int pixelH = (int) ((double) Resources.getSystem().getDisplayMetrics().widthPixels * heightToWidthRatio);
                float currentSizeRatio = ZoomSDK.customization.frameCustomization.sizeRatio;
                float pixelW = screenWidthPixels;

                // Example: a width of 1080, sizeRatio 0.88 and a preview ratio of 1.333 give a
                // pixelH of 1439 and a frame of 950.4 x 1266.3.
                frameWidth = currentSizeRatio * pixelW;
                frameHeight = pixelH * currentSizeRatio;

                RelativeLayout.LayoutParams newOutlineLayoutParams = new RelativeLayout.LayoutParams((int) frameWidth, (int) frameHeight);
                // The frame is centred horizontally, for example (int)(1080 - 950.4) / 2 = 64 px
                // on each side. It sits half a border below the outer cover, so the stroke
                // surrounds it evenly.
                newOutlineLayoutParams.setMargins((int) (pixelW - frameWidth) / 2, spaceBetweenBorders / 2 + paddingTop, (int) (pixelW - frameWidth) / 2, 0);
                outerContainer.setLayoutParams(newOutlineLayoutParams);

                // The outer cover and shadow parent are one border thicker in each dimension. For
                // example, a 6 px border gives a width of 956.4 and side margins of (int)123.6 / 2
                // = 61.
                RelativeLayout.LayoutParams newOuterLayoutParams = new RelativeLayout.LayoutParams((int) frameWidth + spaceBetweenBorders, (int) frameHeight + spaceBetweenBorders);
                float outerWidth = frameWidth + spaceBetweenBorders;
                newOuterLayoutParams.setMargins((int) (pixelW - outerWidth) / 2, paddingTop, (int) (pixelW - outerWidth) / 2, 0);
                borderCover.setLayoutParams(newOuterLayoutParams);
                ((RelativeLayout) zoomFrameShadowView.getParent()).setLayoutParams(newOuterLayoutParams);

                RelativeLayout.LayoutParams newHoleLayoutParams = new RelativeLayout.LayoutParams((int) frameWidth, (int) frameHeight);
                newHoleLayoutParams.setMargins(0, 0, 0, 0);
                // Both camera containers and the fragment container fill the frame exactly, so
                // face and ID previews share one hole.
                cameraContainer.setLayoutParams(newHoleLayoutParams);
                idScanCameraContainer.setLayoutParams(newHoleLayoutParams);

                RelativeLayout.LayoutParams newBackgroundLayoutParams = new RelativeLayout.LayoutParams((int) frameWidth, (int) frameHeight);
                newBackgroundLayoutParams.setMargins(0, 0, 0, 0);
                signupContainer.setLayoutParams(newBackgroundLayoutParams);

                // Set cutout
                GradientDrawable cutoutShape = new GradientDrawable();

                int zoomFrameCornerRadius = ZoomSDK.customization.frameCustomization.cornerRadius;
                // A corner radius of -1 means unset and becomes 20.
                float cornerRadius = zoomFrameCornerRadius == -1 ? 20 : zoomFrameCornerRadius;
                float aspectScale = TrailSettings.getScreenAspectRatio() / 1.7777778F;
                // The radius scales with how the screen compares to a 340 dp width at a 16:9
                // ratio. Example: 1080 px at density 3 gives 1080 / 1020 = 1.0588, and an aspect
                // ratio of 2.0 gives 1.125. Times 20 that is 23.8, which rounds to 24 dp; this is
                // converted with dpToPx and then multiplied by sizeRatio.
                float roundedCutoutCornerRadius = DensityUtils.dpToPx(Math.round(Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * aspectScale * cornerRadius)) * currentSizeRatio;
                try {
                    // Corners stay rounded only when the camera check passes and no ID scan follows
                    if (!CameraController.supportsCamera2(this) || ZoomSessionActivity.idScanProcessor != null) {
                        roundedCutoutCornerRadius = 0.0F;
                    }
                } catch (Exception exception) {
                    Logger.log(exception);
                }

                // Set oval background for border, which will be visible on top of the above
                cutoutShape.setCornerRadius(roundedCutoutCornerRadius);
                // One drawable serves as the background of both outerContainer and borderCover.
                // Clipping outerContainer to its outline rounds the corners of the camera preview
                // inside.
                int frameColor = ColorUtils.resolveColor(this, ZoomSDK.customization.frameCustomization.borderColor);
                cutoutShape.setStroke(spaceBetweenBorders, frameColor);
                outerContainer.setBackground(cutoutShape);
                borderCover.setBackground(cutoutShape);
                outerContainer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                outerContainer.setClipToOutline(true);

                // The shadow view gets a filled copy of the same shape. In lighting mode the fill
                // uses color index -1 instead of the guidance background colors.
                GradientDrawable backgroundShape = new GradientDrawable();
                backgroundShape.setCornerRadius(roundedCutoutCornerRadius);
                backgroundShape.setStroke(spaceBetweenBorders, frameColor);
                int elevationBackgroundColorIndex = !ZoomSDK.lightingMode ? ZoomSDK.customization.guidanceCustomization.backgroundColors : -1;
                backgroundShape.setColor(ColorUtils.resolveColor(this, elevationBackgroundColorIndex));

                zoomFrameShadowView.setBackground(backgroundShape);
                zoomFrameShadowView.setElevation(DensityUtils.dpToPx(ZoomSDK.customization.frameCustomization.elevation));
                zoomFrameShadowView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                // The shadow view casts an elevation shadow from its background outline, but its
                // children are not clipped to it.
                zoomFrameShadowView.setClipToOutline(false);
                zoomFrameShadowView.requestLayout();
            }

            // The camera opens here only if permission is already granted; otherwise
            // onRequestPermissionsResult opens it after the prompt. startCameraPreview also
            // creates the ZoomFragment that showZoomFragment shows later.
            if (getCameraPermissionStatus() == ZoomBaseActivity.PermissionStatus.GRANTED) {
                startCameraPreview();
            }

            showInitialScreen();
            // A CameraException here is only printed and leaves cameraAvailable false; the session
            // continues.
            try {
                cameraAvailable = CameraController.supportsCamera2(this);
            } catch (CameraException exception) {
                exception.printStackTrace();
            }
        }
        catch (CameraException exception) {
            Logger.log(exception);
            Log.e("ZoomSDK", "Camera error: " + exception.getMessage());
            endSession(ZoomSessionStatus.CAMERA_INITIALIZATION_ISSUE, null);
        }
        catch (InternalSdkException exception) {
            Logger.log(exception);
            Log.e("ZoomSDK", "Unknown error: " + exception.getMessage());
            endSession(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
        }
        catch (Throwable exception) {
            Logger.log(exception);
            endSession(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
        }
    }

    @Override
    public synchronized void onDestroy()
    {
        super.onDestroy();

        // A pending ID scan timeout must not fire after the activity is gone.
        if (idScanTimeoutHandler != null) {
            idScanTimeoutHandler.removeCallbacksAndMessages(null);
            idScanTimeoutHandler = null;
        }

        // Lighting mode is a static flag, so it is reset for the next session.
        ZoomSDK.lightingMode = false;

        // The session phase matching phoenixState is ended before the state resets.
        if (phoenixState == PhoenixProcessingState.PRE_SESSION_STARTED) {
            SessionConfig.endPreSession(true);
        } else if (phoenixState == PhoenixProcessingState.ZOOM_SESSION_STARTED) {
            SessionConfig.endZoomSession(true);
        }

        phoenixState = PhoenixProcessingState.NOT_STARTED;
        if (ZoomSessionActivity.idScanProcessor != null) {
            if (cameraManager != null) {
                cameraManager.setTorchEnabled(false);
            }
            torchOn = false;
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        // Restores the saved brightness with the fast 750 ms animation when the current value
        // differs. The animator is cancelled after 800 ms, just after that run should end.
        if (brightnessAnimator != null && ZoomSDK.customization.animateBrightnessEnabled && getScreenBrightness() != savedBrightness) {
            fastAnimation = true;
            animateBrightness(getScreenBrightness(), savedBrightness, 0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (brightnessAnimator != null) {
                        brightnessAnimator.cancel();
                        brightnessAnimator.removeAllUpdateListeners();
                    }
                }
            }, 800L);
        }

        // The camera controller is closed last, and the fragment reference dropped.
        closeCameraController();
        zoomFragment = null;
    }

    /**
     * Toggles the torch and swaps its icon. The button is disabled at once and an EnableViewTask
     * is posted to it one second later, which spaces out repeated toggles.
     */
    public void onFlashButtonPressed(View view) {
        view.setEnabled(false);
        view.postDelayed(new EnableViewTask(view), 1000L);
        torchOn = !torchOn;
        if (torchOn) {
            int activeTorchButtonImage;
            // The dark-mode active torch image is used only in dark mode and when it is non-zero;
            // otherwise the default customization image is used.
            if (!ZoomSDK.isDarkMode() || (activeTorchButtonImage = ZoomSDK.darkModeCustomization.idScanCustomization.activeTorchButtonImage) == 0) {
                activeTorchButtonImage = ZoomSDK.customization.idScanCustomization.activeTorchButtonImage;
            }
            flashButton.setImageResource(activeTorchButtonImage);
        } else {
            flashButton.setImageResource(ColorUtils.inactiveTorchImage());
        }
        cameraManager.setTorchEnabled(torchOn);
    }

    /**
     * Both type buttons are disabled first, so only the first tap picks a type. The photo ID
     * button selects ID_CARD and any other view selects PASSPORT. The no-interaction timer
     * restarts because this counts as activity.
     */
    public void onIDScanTypePressed(View view) {
        passportButton.setEnabled(false);
        photoIdButton.setEnabled(false);
        resetNoInteractionTimer();

        if (view.getId() == R.id.photoIdButton) {
            idType = ZoomIDType.ID_CARD;
        } else {
            idType = ZoomIDType.PASSPORT;
        }
        configureIdScanUi(idType);
    }

    /**
     * When the activity is finishing, closing the camera is posted at the front of the main queue,
     * ahead of other queued work. Otherwise, leaving the screen ends the session as a context
     * switch, unless the pause comes from the permission dialog.
     */
    @Override
    public synchronized void onPause() {
        super.onPause();
        if (isFinishing()) {
            mainHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public final void run() {
                    closeCameraController();
                }
            });
            return;
        }
        if (!isRequestingPermission()) {
            onContextSwitch();
        }
    }

    @Override
    public synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pending-prompt flag is cleared before handling, so back and cancel no longer treat a
        // dialog as open.
        clearPermissionRequest();

        // Only request code 0 is the camera request handled here.
        if (requestCode != 0) {
            return;
        }

        try {
            // Records in private preferences that the camera permission prompt has been shown.
            SharedPreferences.Editor edit = getSharedPreferences("zoom.sdk.settings", MODE_PRIVATE).edit();
            edit.putBoolean("cameraPermissionsShown", true);
            edit.apply();
            // Only a single granted result counts; an empty or denied result ends with
            // CAMERA_PERMISSION_DENIED.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCameraPreview();

                if (cameraManager != null && ZoomSDK.customization.showPreEnrollmentScreen) {
                    cameraManager.startPreview();
                }

                preEnrollFragment.onCameraPermissionGranted();
            } else {
                endSession(ZoomSessionStatus.CAMERA_PERMISSION_DENIED, null);
            }
        }
        catch (Exception exception) {
            Logger.log(exception);
            endSession(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
        }
    }

    @Override
    public synchronized void onResume()
    {
        super.onResume();
    }

    /**
     * Returns to capture mode on the same side. Frame collection, preview and timer restart, and
     * the instruction text matches the document type and side.
     */
    public void onRetakePicture(View view) {
        capturing = true;
        cameraManager.startPreview();
        resetNoInteractionTimer();
        setReviewMode(false);
        retakePictureButton.setEnabled(false);
        acceptPictureButton.setEnabled(false);
        takePictureButton.setEnabled(true);

        // back to capture instruction
        if (idType == ZoomIDType.PASSPORT) {
            captureInstructionsText.setText(R.string.zoom_idscan_capture_passport_instruction_message);
        } else if (cameraSide == IdSide.FRONT) {
            captureInstructionsText.setText(R.string.zoom_idscan_capture_id_card_front_instruction_message);
        } else if (cameraSide == IdSide.BACK) {
            captureInstructionsText.setText(R.string.zoom_idscan_capture_id_card_back_instruction_message);
        }
    }

    /**
     * Stopping releases the engine at once, rather than on a background thread, and closes the
     * camera.
     */
    @Override
    public synchronized void onStop()
    {
        super.onStop();
        releaseCamera(true);
        closeCameraController();
    }

    /**
     * Stops frame collection so the buffer holds the frames from just before the shutter, then
     * plays the shutter effect.
     */
    public void onTakeIDPicture(View view) {
        resetNoInteractionTimer();
        capturing = false;
        runOnUiThread(new ShutterEffectTask(this));
        if (cameraSide == IdSide.FRONT) {
            // A fresh image list drops images from an earlier attempt at this side, and the side's
            // frame list is refilled with the up to two buffered frames.
            frontImages = new ArrayList<>();
            frontFrames.clear();
            frontFrames.addAll(recentFrames);
        } else {
            backImages = new ArrayList<>();
            backFrames.clear();
            backFrames.addAll(recentFrames);
        }

        // Used both as the capture callback and as the Runnable that re-enables the review buttons
        // on the UI thread after the image is shown.
        final class PictureCallback implements CameraController.CaptureCallback, Runnable {
            private ZoomSessionActivityImpl activity;

            public PictureCallback(ZoomSessionActivityImpl zoomSessionActivityImpl) {
                this.activity = zoomSessionActivityImpl;
            }

            @Override
            public final void run() {
                activity.acceptPictureButton.setEnabled(true);
                activity.retakePictureButton.setEnabled(true);
            }

            @Override
            public final void onPictureTaken(byte[] bytes, int rotation) {
                // The rotation and raw bytes for the current side are stored first, so IdScanTask
                // can decode them again at upload.
                activity.imageRotation = rotation;
                activity.setReviewMode(true);
                if (activity.cameraSide == IdSide.FRONT) {
                    activity.frontImageBytes = bytes;
                } else {
                    activity.backImageBytes = bytes;
                }
                // Decodes in two passes: bounds only, to pick inSampleSize against the camera
                // picture size, then the sampled bitmap. That bitmap is rotated with a Matrix
                // before display.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                options.inSampleSize = DensityUtils.calculateInSampleSize(options, CameraController.getPictureSize().width, CameraController.getPictureSize().height);
                options.inJustDecodeBounds = false;
                Bitmap decodedImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                Bitmap bitmap = Bitmap.createBitmap(decodedImage, 0, 0, decodedImage.getWidth(), decodedImage.getHeight(), matrix, true);
                activity.imageView.setImageBitmap(bitmap);
                activity.runOnUiThread(this);
            }
        }

        PictureCallback pictureCallback = new PictureCallback(this);
        cameraManager.takePicture(pictureCallback);
    }

    @Override
    public synchronized void onWindowFocusChanged(boolean hasFocus) {
        // In ID scan mode, losing focus always counts as a context switch. Otherwise it does only
        // when no permission prompt is open and the activity is not finishing.
        if (!hasFocus) {
            if (idScanMode) {
                onContextSwitch();
                return;
            }
            if (!isRequestingPermission() && !isFinishing()) {
                onContextSwitch();
            }
        }
    }

    public static IdScanFragment getIdScanFragment(ZoomSessionActivityImpl impl) {
        return impl.idScanFragment;
    }

    /**
     * Nulls the field after release, so the many lifecycle and exit paths can call this more than
     * once.
     */
    private synchronized void closeCameraController() {
        if (cameraManager != null) {
            cameraManager.release();
            cameraManager = null;
        }
    }

    private synchronized void showInitialScreen()
    {
        ZoomBaseActivity.PermissionStatus permissionStatus = getCameraPermissionStatus();
        // The pre-enrollment screen is skipped only when it is turned off and permission is
        // already granted; then the face scan starts at once.
        if (!ZoomSDK.customization.showPreEnrollmentScreen && permissionStatus == ZoomBaseActivity.PermissionStatus.GRANTED)
        {
            // An outdated version in development mode shows a warning first, unless the host
            // package name contains a fixed string. onVersionWarningDismissed then continues to
            // the scan.
            if (SdkLicense.isVersionOutdated() && SdkLicense.isDevelopmentMode(this) && !getPackageName().contains("com.jalvolia.zoomlogin")) {
                VersionWarningFragment versionWarningFragment = new VersionWarningFragment();
                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).replace(fragmentContainerId, versionWarningFragment, "VersionWarningZoom").commit();
            } else {
                showZoomFragment();
            }
        }
        else
        {
            // Every other case starts a pre-session and shows PreEnrollFragment, which also
            // handles the permission request.
            SessionConfig.startPreSession();
            if (ZoomSDK.customization.animateBrightnessEnabled) {
                float currentBrightness = getScreenBrightness();
                savedBrightness = currentBrightness;
                // A bright screen is dimmed to 0.6. For example, 0.9 animates to 0.6 with
                // brightnessRaised set, so the end handler stops after one run instead of pulsing.
                if (currentBrightness > 0.70000005F) {
                    brightnessRaised = true;
                    animateBrightness(currentBrightness, 0.6F, 0);
                }
            }

            if (permissionStatus == ZoomBaseActivity.PermissionStatus.GRANTED) {
                // With permission granted, the controller from startCameraPreview must exist; if
                // it is missing, the session ends with an internal error.
                if (cameraManager == null) {
                    Logger.log(new Throwable("Zoom started when camera has been cleaned up or never initialized"));
                    endSession(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
                    return;
                }

                cameraManager.startPreview();
            }

            PreEnrollFragment fragment = new PreEnrollFragment();

            // The fragment receives the permission status as its enum ordinal.
            Bundle s = new Bundle();
            s.putInt("PERMISSIONS_STATUS", permissionStatus.ordinal());
            fragment.setArguments(s);
            preEnrollFragment = fragment;

            getFragmentManager().beginTransaction().replace(fragmentContainerId, preEnrollFragment, "PRE_ENROLL").commit();
        }

        // setup animations
        cameraContainer.setVisibility(View.GONE);
        // Every frame view starts hidden and transparent. FadeInSessionTask is posted on the main
        // looper 400 ms later.
        cameraContainer.setAlpha(0.0f);
        zoomFrameShadowView.setAlpha(0f);
        overlayBackground.setAlpha(0f);
        signupContainer.setAlpha(0f);
        outerContainer.setAlpha(0f);
        borderCover.setAlpha(0f);

        Handler showInstructionsTransition = new Handler(Looper.getMainLooper());
        showInstructionsTransition.postDelayed(new FadeInSessionTask(this, showInstructionsTransition), 400L);
    }

    public static void applyReviewMode(ZoomSessionActivityImpl impl, boolean reviewing) {
        impl.setReviewMode(reviewing);
    }

    /**
     * Uses the window override when it is set (non-negative); otherwise it reads system settings.
     * In manual mode the 0–255 setting is scaled; for example, 128 gives about 0.502.
     */
    private float getScreenBrightness() {
        float brightness = getWindow().getAttributes().screenBrightness;

        // brightness is undefined, get it from system settings
        if (brightness < 0) {
            try {
                int mode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);

                if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    // auto mode; falls back to the manual value when the adjustment is missing
                    try {
                        return Settings.System.getFloat(getContentResolver(), "screen_auto_brightness_adj");
                    } catch (Settings.SettingNotFoundException e) {
                        // use the manual brightness below
                    }
                }
                // manual mode
                int sysBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                return sysBrightness / 255.0f;
            } catch (Settings.SettingNotFoundException e) {
                // use default screen brightness (50%)
                brightness = 0.5f;
            }
        }

        return brightness;
    }

    private synchronized void showZoomFragment() {
        // Returns when an exit has begun, so late callbacks do not start a scan.
        if (isFinishingSession()) {
            return;
        }

        // The engine is started here only on the pre-enrollment path.
        if (captureEngine != null && ZoomSDK.customization.showPreEnrollmentScreen) {
            captureEngine.start();
        }

        if (cameraManager == null) {
            Logger.log(new Throwable("Zoom started when camera has been cleaned up or never initialized"));
            endSession(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
            return;
        }

        cameraManager.startPreview();

        // In lighting mode, brightness moves from 0.8 to 1.0 and then keeps reversing.
        // animatingBrightness keeps a second chain from starting while one runs.
        if (ZoomSDK.lightingMode && !animatingBrightness) {
            animatingBrightness = true;
            brightnessRaised = false;
            fastAnimation = false;
            animateBrightness(0.8f, 1.0f, 0);
        }

        FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
        Handler handler = new Handler();

        // Coming from the pre-enrollment screen: the scan fragment replaces it, its ready screen
        // is hidden after 800 ms, and the old fragment is removed with a fade-out and cleared.
        if (preEnrollFragment != null) {
            fragmentManager.replace(fragmentContainerId, zoomFragment, "Zoom").commit();

            if (ZoomSDK.customization.showPreEnrollmentScreen) {
                ReadyScreenLayout readyScreenLayout = preEnrollFragment.readyScreenLayout;
                readyScreenLayout.postDelayed(new HideReadyScreenTask(readyScreenLayout), 800L);
            }

            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (isFinishingSession()) {
                        return;
                    }
                    // commitAllowingStateLoss lets the removal go through even if the activity
                    // state was saved during the 800 ms delay.
                    getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.zoom_fade_out).remove(preEnrollFragment).commitAllowingStateLoss();
                    preEnrollFragment = null;
                }

            }, 800L);
            return;
        }

        // Coming back from the ID scan fragment works the same way, but the fragment field stays
        // set.
        if (idScanFragment != null) {
            fragmentManager.replace(fragmentContainerId, zoomFragment, "Zoom").commit();

            if (idScanFragment != null && !isFinishing()) {
                if (ZoomSDK.customization.showPreEnrollmentScreen) {
                    ReadyScreenLayout readyScreenLayout = idScanFragment.readyScreenLayout;
                    readyScreenLayout.postDelayed(new HideReadyScreenTask(readyScreenLayout), 800L);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (idScanFragment != null && isFinishingSession()) {
                            return;
                        }

                        getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.zoom_fade_out).remove(idScanFragment).commitAllowingStateLoss();
                    }

                }, 800L);
                return;
            }
        } else {
            // With no earlier screen, the scan fragment simply fades in.
            fragmentManager.setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).replace(fragmentContainerId, zoomFragment, "Zoom").commit();
        }
    }

    /**
     * Cancels any pending timeout and starts a new one, which ends the ID scan as TIMED_OUT while
     * keeping the face result's status.
     */
    private void resetNoInteractionTimer() {
        if (idScanTimeoutHandler != null) {
            idScanTimeoutHandler.removeCallbacksAndMessages(null);
            idScanTimeoutHandler = null;
        }

        idScanTimeoutHandler = new Handler();
        idScanTimeoutHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                finishSession(sessionResult.getStatus(), ZoomIDScanStatus.TIMED_OUT);
            }
        }, Math.min(Math.max(ZoomSDK.customization.sessionTimerCustomization.idScanNoInteractionTimeout, 60), 180) * 1000);
    }

    public static ZoomFragment setZoomFragment(ZoomSessionActivityImpl impl, ZoomFragment fragment) {
        impl.zoomFragment = fragment;
        return fragment;
    }

    /**
     * Creates the scan fragment and the camera controller in the face camera container, and wires
     * the engine to it. A CameraException propagates; onCreate maps it to
     * CAMERA_INITIALIZATION_ISSUE, and onRequestPermissionsResult to an internal error.
     */
    private synchronized void startCameraPreview() throws CameraException
    {
        ZoomFragment fragment = new ZoomFragment();

        Bundle s = new Bundle();
        s.putString("reason", null);
        fragment.setArguments(s);
        zoomFragment = fragment;
        cameraManager = CameraController.create(cameraContainer, this, false);
        cameraManager.setFaceEngine(captureEngine);
    }

    private synchronized boolean isFinishingSession()
    {
        return finished || isFinishing();
    }

    /**
     * Same as animateBrightness but starts after a 1000 ms delay.
     */
    public static void animateBrightnessDelayed(ZoomSessionActivityImpl impl, float from, float to) {
        impl.animateBrightness(from, to, 1000);
    }

    public static IdScanFragment setIdScanFragment(ZoomSessionActivityImpl impl, IdScanFragment fragment) {
        impl.idScanFragment = fragment;
        return fragment;
    }

    /**
     * Clearing animatingBrightness stops the pulse chain, because the end handler only starts
     * another leg while it is true. Cancelling stops the current run.
     */
    public final void stopBrightnessAnimation() {
        animatingBrightness = false;
        zoomCloseBrightnessApplied = false;
        if (brightnessAnimator != null) {
            brightnessAnimator.cancel();
            brightnessAnimator.removeAllUpdateListeners();
        }
    }

    public final ZoomFragment currentZoomFragment() {
        return zoomFragment;
    }

    @Override
    public final void onZoomReady() {
        // The session-ready report is sent at most once per activity instance, and only when
        // session reporting is enabled.
        isReady = true;
        if (TrailSettings.isSessionReportingEnabled() && !sessionReadyReported) {
            SdkLicense.reportSessionReady(this);
            sessionReadyReported = true;
        }
    }

    /**
     * Styles the ID scan screens once, in onCreate, from the ID scan customization: fonts,
     * spacing, texts, backgrounds, buttons and the cancel button. Sizes that depend on real view
     * widths wait for the global layout listener at the end.
     */
    public final void setupIdScanUi() {
        idScanSelectionHeader.setTypeface(ZoomSDK.customization.idScanCustomization.headerFont);
        reviewInstructionsText.setTypeface(ZoomSDK.customization.idScanCustomization.subtextFont);
        captureInstructionsText.setTypeface(ZoomSDK.customization.idScanCustomization.subtextFont);
        tapToFocusMessageText.setTypeface(ZoomSDK.customization.idScanCustomization.captureScreenFocusMessageFont);

        idScanSelectionHeader.setLetterSpacing(ZoomSDK.customization.idScanCustomization.headerTextSpacing);
        reviewInstructionsText.setLetterSpacing(ZoomSDK.customization.idScanCustomization.subtextTextSpacing);
        captureInstructionsText.setLetterSpacing(ZoomSDK.customization.idScanCustomization.subtextTextSpacing);
        tapToFocusMessageText.setLetterSpacing(ZoomSDK.customization.idScanCustomization.captureScreenFocusMessageTextSpacing);

        idScanSelectionHeader.setText(R.string.zoom_idscan_type_selection_header);
        photoIdButton.setText(R.string.zoom_action_select_id_card);
        passportButton.setText(R.string.zoom_action_select_passport);

        // Without a branding image, its layout's weight drops to 0 so that the space collapses.
        if (ZoomSDK.customization.idScanCustomization.selectionScreenBrandingImage != 0 && ZoomSDK.customization.idScanCustomization.showSelectionScreenBrandingImage) {
            idScanSelectionBrandingImage.setImageDrawable(ResourceUtils.getDrawable(this, ColorUtils.selectionBrandingImage()));
            idScanSelectionBrandingImage.setVisibility(View.VISIBLE);
        } else {
            idScanSelectionBrandingImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) idScanSelectionBrandingImageLayout.getLayoutParams();
            linearLayoutParams.weight = 0;
            idScanSelectionBrandingImageLayout.setLayoutParams(linearLayoutParams);
        }

        Drawable instructionsBackground = ResourceUtils.getDrawable(this, R.drawable.zoom_idscan_capture_instructions_background);

        // Instruction backgrounds take colors from the dark-mode customization when dark mode is
        // on. Their border width and corner radius are scaled by sizeRatio.
        ColorUtils.applyTextBackgroundColor(this, captureInstructionsText, instructionsBackground,
                (ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization).idScanCustomization.captureScreenTextBackgroundColor);

        int captureBorderColor = ColorUtils.resolveColor(this, (ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization).idScanCustomization.captureScreenTextBackgroundBorderColor);
        ColorUtils.applyTextBackgroundBorder(this, captureInstructionsText, instructionsBackground, captureBorderColor, (int) (DensityUtils.dpToPx(ColorUtils.captureTextBorderWidth()) * ZoomSDK.customization.frameCustomization.sizeRatio), (int) (DensityUtils.dpToPx(ColorUtils.captureTextCornerRadius()) * ZoomSDK.customization.frameCustomization.sizeRatio));
        captureInstructionsText.setBackground(instructionsBackground);

        Drawable reviewInstructionsBkg = ResourceUtils.getDrawable(this, R.drawable.zoom_idscan_review_instructions_background);
        ColorUtils.applyTextBackgroundColor(this, reviewInstructionsText, reviewInstructionsBkg,
                (ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization).idScanCustomization.reviewScreenTextBackgroundColor);
        int reviewInstructionBkgBorderColor = ColorUtils.resolveColor(this, (ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization).idScanCustomization.reviewScreenTextBackgroundBorderColor);
        ColorUtils.applyTextBackgroundBorder(this, reviewInstructionsText, reviewInstructionsBkg, reviewInstructionBkgBorderColor, (int) (DensityUtils.dpToPx(ColorUtils.reviewTextBorderWidth()) * ZoomSDK.customization.frameCustomization.sizeRatio), (int) (DensityUtils.dpToPx(ColorUtils.reviewTextCornerRadius()) * ZoomSDK.customization.frameCustomization.sizeRatio));
        reviewInstructionsText.setBackground(reviewInstructionsBkg);

        ColorUtils.styleHeaderText(idScanSelectionHeader);
        ColorUtils.styleCaptureText(captureInstructionsText);
        ColorUtils.styleReviewText(reviewInstructionsText);
        ColorUtils.styleFocusMessageText(tapToFocusMessageText);

        tapToFocusMessageText.setText(R.string.zoom_idscan_capture_tap_to_focus_message);

        ColorUtils.styleIdScanBackground(idScanTypeLayoutBackground);

        idScanCameraTransitionView.setBackgroundColor(ColorUtils.idScanTransitionColor(this));

        styleButton(takePictureButton);
        styleButton(retakePictureButton);
        styleButton(acceptPictureButton);
        styleButton(passportButton);
        styleButton(photoIdButton);

        takePictureButton.setText(R.string.zoom_action_take_photo);
        retakePictureButton.setText(R.string.zoom_action_retake_photo);
        acceptPictureButton.setText(R.string.zoom_action_accept_photo);

        // This cancel listener is installed only for the built-in locations, not when the button
        // is disabled or custom-placed. It follows the same pressed-state rules as the custom
        // button.
        if (ZoomSDK.customization.cancelButtonCustomization.buttonLocation != ZoomCancelButtonCustomization.ButtonLocation.DISABLED && ZoomSDK.customization.cancelButtonCustomization.buttonLocation != ZoomCancelButtonCustomization.ButtonLocation.CUSTOM) {
            idScanCancelButton.setImageDrawable(ResourceUtils.getDrawable(this, ColorUtils.cancelButtonImage()));
            idScanCancelButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        idScanCancelButton.setAlpha(0.4f);
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getX() < 0 || event.getX() > (idScanCancelButton.getWidth() + idScanCancelButton.getLeft()) + 10 || event.getY() < 0 || event.getY() > (idScanCancelButton.getHeight() + idScanCancelButton.getTop()) + 10) {
                        idScanCancelButton.setAlpha(1f);
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        idScanCancelButton.setAlpha(1f);
                        idScanCancelButton.setEnabled(false);
                        acceptPictureButton.setEnabled(false);
                        retakePictureButton.setEnabled(false);
                        takePictureButton.setEnabled(false);
                        // The face part is already done when this button shows, so the session
                        // status is success and only the ID scan is reported as cancelled.
                        finishSession(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, ZoomIDScanStatus.USER_CANCELED);
                    }
                    return true;
                }
            });
        }

        // The location is looked up in a mapping table by ordinal. One mapped case moves the
        // button to the end edge, two hide it, and the rest keep the layout default.
        switch (ZoomSessionActivityImpl$34.$SwitchMap$com$jalvolia$zoom$sdk$ZoomCancelButtonCustomization$ButtonLocation[ZoomSDK.customization.cancelButtonCustomization.buttonLocation.ordinal()])
        {
            case 2:
                RelativeLayout.LayoutParams cancel_button_layout_params = (RelativeLayout.LayoutParams) idScanCancelButton.getLayoutParams();
                cancel_button_layout_params.removeRule(RelativeLayout.ALIGN_PARENT_START);
                cancel_button_layout_params.addRule(RelativeLayout.ALIGN_PARENT_END);
                idScanCancelButton.setLayoutParams(cancel_button_layout_params);
                break;
            case 3:
                idScanCancelButton.setVisibility(View.GONE);
                break;
            case 4:
                idScanCancelButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        idScanCancelButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Global layout fires repeatedly; this flag makes the sizing below run only once.
                if (layoutAdjusted) {
                    return;
                }

                layoutAdjusted = true;

                // The scale compares the screen to a 340 dp width at a 16:9 ratio. For example,
                // 1080 px at density 3 and an aspect ratio of 2.0 give 1.0588 × 1.125 ≈ 1.19.
                float aspectScale = TrailSettings.getScreenAspectRatio() / 1.7777778F;
                float drawableWidth = Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * aspectScale;
                float sizeRatio = ZoomSDK.customization.frameCustomization.sizeRatio;
                int insetPaddingTop = (int) LayoutMath.scale(40, drawableWidth, sizeRatio);
                int insetPaddingBottom = (int) LayoutMath.scale(60, drawableWidth, sizeRatio);
                int insetsGeneral = (int) LayoutMath.scale(20, drawableWidth, sizeRatio);
                int insetsBetweenButtons = (int) LayoutMath.scale(10, drawableWidth, sizeRatio);
                int insetsForButton = (int) LayoutMath.scale(10, drawableWidth, sizeRatio);
                ZoomIDScanCustomization idScanCustomization = ZoomSDK.customization.idScanCustomization;
                // Font sizes are the customization sizes times that scale and sizeRatio, then
                // truncated to whole sp.
                int bodyFontSize = (int) (idScanCustomization.buttonTextSize * drawableWidth * sizeRatio);
                int titleFontSize = (int) (idScanCustomization.headerTextSize * drawableWidth * sizeRatio);
                int bodyTextSize = (int) (idScanCustomization.subtextTextSize * drawableWidth * sizeRatio);
                int bottomMessageTextSize = (int) (idScanCustomization.captureScreenFocusMessageTextSize * drawableWidth * sizeRatio);
                int paddingForTextBox = (int) LayoutMath.scale(10, drawableWidth, sizeRatio);

                // space between buttons
                RelativeLayout.LayoutParams layoutForButton = (RelativeLayout.LayoutParams) idScanSelectionButtonLayout.getLayoutParams();
                layoutForButton.setMargins(insetsGeneral, 0, insetsGeneral, insetsGeneral);
                idScanSelectionButtonLayout.setLayoutParams(layoutForButton);
                idScanSelectionButtonLayout.requestLayout();

                layoutForButton = (RelativeLayout.LayoutParams) idScanInterfaceButtonLayout.getLayoutParams();
                layoutForButton.setMargins(insetsGeneral, 0, insetsGeneral, insetsGeneral);
                layoutForButton.height = insetPaddingBottom;
                idScanInterfaceButtonLayout.setLayoutParams(layoutForButton);
                idScanInterfaceButtonLayout.requestLayout();

                passportButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, insetPaddingBottom));
                passportButton.requestLayout();

                LinearLayout.LayoutParams preferredButtonLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, insetPaddingBottom);
                preferredButtonLayout.setMargins(0, 0, 0, insetsGeneral);
                photoIdButton.setLayoutParams(preferredButtonLayout);
                photoIdButton.requestLayout();

                float screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                ZoomCustomization customization = ZoomSDK.customization;
                // The button width is bounded by the frame width minus both side insets. For
                // example, 1080 × 0.88 - 2 × 40 = 870.4. A relative width of -1 means the full
                // 870.4, and the result never drops below the button height.
                float maxButtonWidth = (screenWidth * customization.frameCustomization.sizeRatio) - (insetsGeneral << 1);
                float buttonPreferredWidth = customization.idScanCustomization.buttonRelativeWidth == -1.0F ? 1.0F : customization.idScanCustomization.buttonRelativeWidth;
                float minButtonWidth = insetPaddingBottom;
                float preferredWidth = Math.min(Math.max(minButtonWidth, buttonPreferredWidth * maxButtonWidth), maxButtonWidth);

                // photoIdButton/passport button default width
                int preferredWidthPixels = idScanSelectionButtonLayout.getLayoutParams().width = (int) preferredWidth;
                idScanSelectionButtonLayout.requestLayout();
                takePictureButton.getLayoutParams().width = preferredWidthPixels;
                takePictureButton.requestLayout();

                // Review buttons take half the preferred width, but never more than half of the
                // room left after one inset. With 870.4 and a 40 px inset, that is min(435.2,
                // 415.2) = 415.2 each. The separator gets a third of the remaining layout width.
                float reviewButtonsWidth = Math.min(Math.max(minButtonWidth, preferredWidth / 2.0f), (maxButtonWidth - insetsGeneral) / 2.0f);
                float separatorWidth = (idScanLayout.getWidth() - 2.0F * reviewButtonsWidth) / 3.0F;
                findViewById(R.id.reviewButtonSeparator).getLayoutParams().width = (int) separatorWidth;

                int reviewButtonsWidthPixels = acceptPictureButton.getLayoutParams().width = (int) reviewButtonsWidth;
                retakePictureButton.getLayoutParams().width = reviewButtonsWidthPixels;

                ((LinearLayout.LayoutParams) acceptPictureButton.getLayoutParams()).weight = 0;
                ((LinearLayout.LayoutParams) retakePictureButton.getLayoutParams()).weight = 0;

                acceptPictureButton.requestLayout();
                retakePictureButton.requestLayout();

                // Cancel and flash buttons become squares of insetPaddingTop, padded evenly
                // inside.
                RelativeLayout.LayoutParams cancelButtonLayout = (RelativeLayout.LayoutParams) idScanCancelButton.getLayoutParams();
                cancelButtonLayout.setMargins(0, insetsBetweenButtons, 0, insetsBetweenButtons);
                cancelButtonLayout.setMarginStart(insetsBetweenButtons);
                cancelButtonLayout.setMarginEnd(insetsBetweenButtons);
                idScanCancelButton.setLayoutParams(cancelButtonLayout);
                idScanCancelButton.setPadding(insetsBetweenButtons, insetsBetweenButtons, insetsBetweenButtons, insetsBetweenButtons);
                idScanCancelButton.getLayoutParams().height = insetPaddingTop;
                idScanCancelButton.getLayoutParams().width = insetPaddingTop;
                idScanCancelButton.requestLayout();

                RelativeLayout.LayoutParams flashButtonParams = (RelativeLayout.LayoutParams) flashButton.getLayoutParams();
                flashButtonParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                flashButtonParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                flashButtonParams.setMargins(0, insetsBetweenButtons, 0, insetsBetweenButtons);
                flashButtonParams.setMarginStart(insetsBetweenButtons);
                flashButtonParams.setMarginEnd(insetsBetweenButtons);
                flashButton.setLayoutParams(flashButtonParams);
                flashButton.setPadding(insetsForButton, insetsForButton, insetsForButton, insetsForButton);
                flashButton.getLayoutParams().height = insetPaddingTop;
                flashButton.getLayoutParams().width = insetPaddingTop;
                flashButton.requestLayout();
                // The flash button sits on the edge opposite a top-right cancel button; otherwise
                // it sits on the end edge.
                if (ZoomSDK.customization.cancelButtonCustomization.buttonLocation == ZoomCancelButtonCustomization.ButtonLocation.TOP_RIGHT) {
                    ((RelativeLayout.LayoutParams) flashButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_START);
                } else {
                    ((RelativeLayout.LayoutParams) flashButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);
                }
                passportButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodyFontSize);
                photoIdButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodyFontSize);
                acceptPictureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodyFontSize);
                retakePictureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodyFontSize);
                takePictureButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodyFontSize);

                idScanSelectionHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleFontSize);
                captureInstructionsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodyTextSize);
                reviewInstructionsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodyTextSize);
                captureInstructionsText.setPadding(paddingForTextBox, paddingForTextBox, paddingForTextBox, paddingForTextBox);
                reviewInstructionsText.setPadding(paddingForTextBox, paddingForTextBox, paddingForTextBox, paddingForTextBox);
                tapToFocusMessageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottomMessageTextSize);
            }
        });
    }

    @Override
    public final void onReadyToStartSession() {
        // Same version gate as showInitialScreen, used when the pre-enrollment screen says it is
        // ready.
        if (SdkLicense.isVersionOutdated() && SdkLicense.isDevelopmentMode(this) && !getPackageName().contains("com.jalvolia.zoomlogin")) {
            VersionWarningFragment versionWarningFragment = new VersionWarningFragment();
            getFragmentManager().beginTransaction().setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0).replace(fragmentContainerId, versionWarningFragment, "VersionWarningZoom").commit();
            return;
        }
        showZoomFragment();
    }

    /**
     * Routes each ID scan button through setButtonTouchHandler, so the action runs only on a
     * release inside the button.
     */
    public void setupIdScanButtonHandlers() {
        setButtonTouchHandler(takePictureButton, new Runnable() {
            @Override
            public final void run() {
                onTakeIDPicture(findViewById(takePictureButton.getId()));
            }
        });
        setButtonTouchHandler(retakePictureButton, new Runnable() {
            @Override
            public final void run() {
                onRetakePicture(findViewById(retakePictureButton.getId()));
            }
        });
        setButtonTouchHandler(acceptPictureButton, new Runnable() {
            @Override
            public final void run() {
                onAcceptPicture(findViewById(acceptPictureButton.getId()));
            }
        });
        setButtonTouchHandler(passportButton, new Runnable() {
            @Override
            public final void run() {
                onIDScanTypePressed(findViewById(passportButton.getId()));
            }
        });
        setButtonTouchHandler(photoIdButton, new Runnable() {
            @Override
            public final void run() {
                onIDScanTypePressed(findViewById(photoIdButton.getId()));
            }
        });
    }

    @Override
    public synchronized void onSessionSucceeded() {
        // After an ID scan, success also reports the ID scan as SUCCESS.
        if (idScanMode) {
            finishSession(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, ZoomIDScanStatus.SUCCESS);
            return;
        }
        finishSession(ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, null);
    }

    @Override
    public final void restartZoomFragment()
    {
        // A fresh fragment replaces the old one, and isReady is reset until the new fragment
        // reports ready again.
        ZoomFragment fragment = new ZoomFragment();

        Bundle s = new Bundle();
        s.putString("reason", null);
        fragment.setArguments(s);

        zoomFragment = fragment;

        isReady = false;
        showZoomFragment();
    }

    @Override
    public final synchronized void onLandscapeModeDetected() {
        // Landscape mode ends the session. During the ID scan it keeps the face status and marks
        // the ID scan; otherwise the whole session ends with LANDSCAPE_MODE_NOT_ALLOWED.
        releaseCamera(false);
        if (idScanMode) {
            endSession(sessionResult.getStatus(), ZoomIDScanStatus.LANDSCAPE_MODE_NOT_ALLOWED);
            return;
        }
        endSession(ZoomSessionStatus.LANDSCAPE_MODE_NOT_ALLOWED, null);
    }

    /**
     * Same cancel flow as cancelSession outside the ID scan, but with the ready-screen-subtext
     * status.
     */
    public final void cancelViaReadyScreenSubtext() {
        releaseCamera(false);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (isReady) {
            if (zoomFragment != null) {
                zoomFragment.onUserCancel();
            }

            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    endSession(ZoomSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT, null);
                }
            };
            new BackgroundTask(runnable).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            return;
        }
        endSession(ZoomSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT, null);
    }

    public final void restoreSessionBrightness()
    {
        // Setting brightnessRaised makes this 0.8 target a single run, with no pulsing afterwards.
        animatingBrightness = false;
        brightnessRaised = true;
        animateBrightness(getScreenBrightness(), 0.8f, 0);
    }

    @Override
    public final void onSessionTimeout() {
        exitWithStatus(ZoomSessionStatus.TIMEOUT);
    }

    public void enableLightingMode() {
        // Proceeds only when brightness animation is enabled or lighting mode is already on. It
        // then sets the lighting flag, starts the lighting phase and applies the UI change on the
        // UI thread.
        if (!ZoomSDK.customization.animateBrightnessEnabled && !ZoomSDK.lightingMode) {
            return;
        }
        ZoomSDK.lightingMode = true;

        SessionConfig.setFlag("fnkey_ZOOMSDK_LIGHTINGMODE", 0);
        SessionConfig.startLightingMode();

        runOnUiThread(new LightingModeTask(this));
    }

    @Override
    public final void onVersionWarningDismissed()
    {
        // The scan fragment is shown at once, and the warning fragment is removed 500 ms later if
        // it is still attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                VersionWarningFragment versionWarningFragment = (VersionWarningFragment) getFragmentManager().findFragmentByTag("VersionWarningZoom");
                if (versionWarningFragment != null) {
                    getFragmentManager().beginTransaction().remove(versionWarningFragment).commit();
                }
            }
        }, 500L);
        showZoomFragment();
    }

    @Override
    public final void onInternalError()
    {
        endSession(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR, null);
    }

    @Override
    public final void onCameraPermissionDenied()
    {
        finishSession(ZoomSessionStatus.CAMERA_PERMISSION_DENIED, null);
    }

    public static byte[] setFrontImageBytes(ZoomSessionActivityImpl impl, byte[] bytes) {
        impl.frontImageBytes = bytes;
        return bytes;
    }

    /**
     * Synchronized entry into endSession without an ID scan status.
     */
    private synchronized void exitWithStatus(ZoomSessionStatus status) {
        endSession(status, null);
    }

    public static boolean setIdScanResultSent(ZoomSessionActivityImpl impl, boolean sent) {
        impl.idScanResultSent = sent;
        return sent;
    }

    public static void beginIdScan(ZoomSessionActivityImpl impl, ZoomIDScanNextStep step) {
        impl.startIdScan(step);
    }

    public static void shutdownCameraController(ZoomSessionActivityImpl impl) {
        impl.closeCameraController();
    }

    /**
     * Stops the engine under the lock. With releaseNow it also releases the engine and clears it.
     * Otherwise a thread at top priority finishes the release, so the calling thread does not wait
     * for it.
     */
    private void releaseCamera(boolean releaseNow) {
        boolean deferRelease;
        synchronized (this) {
            FaceEngine engine = captureEngine;
            if (engine != null) {
                engine.stop();
                if (!releaseNow) {
                    deferRelease = true;
                } else {
                    FaceEngine.release();
                    captureEngine = null;
                    deferRelease = false;
                }
            } else {
                deferRelease = false;
            }
        }

        // finish releasing on a background thread
        if (deferRelease) {
            // The thread holds the activity only weakly, and it calls releaseCamera(true), which
            // takes the lock again and performs the full release.
            Thread thread = new Thread(new WeakActivityRunnable(this));
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
        }
    }

    public static void applyIdType(ZoomSessionActivityImpl impl, ZoomIDType type) {
        impl.configureIdScanUi(type);
    }

    public static boolean setFaceMapResultSent(ZoomSessionActivityImpl impl, boolean sent) {
        impl.faceMapResultSent = sent;
        return sent;
    }

    @Override
    public final synchronized void exitBeforeSession(boolean timedOut) {
        // A pre-session exit is either a timeout or a user cancel.
        if (timedOut) {
            endSession(ZoomSessionStatus.TIMEOUT, null);
            return;
        }
        endSession(ZoomSessionStatus.USER_CANCELLED, null);
    }

    /**
     * Shows the capture screen for the chosen type. It places the instruction box above the
     * capture frame and the focus message below it, and starts frame collection.
     */
    private void configureIdScanUi(ZoomIDType zoomIDType) {
        if (zoomIDType == ZoomIDType.ID_CARD) {
            captureInstructionsText.setText(R.string.zoom_idscan_capture_id_card_front_instruction_message);
        } else {
            captureInstructionsText.setText(R.string.zoom_idscan_capture_passport_instruction_message);
        }

        captureFrameView.setIDType(idType);
        flashButton.setImageResource(ColorUtils.inactiveTorchImage());

        idScanTypeLayout.setVisibility(View.GONE);
        idScanInterfaceLayout.setVisibility(View.VISIBLE);
        captureInstructionsText.setVisibility(View.VISIBLE);
        this.capturing = true;

        float aspectScale = TrailSettings.getScreenAspectRatio() / 1.7777778F;
        float actualZoomWidth = Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * aspectScale;
        float screenUserCutoutScale = ZoomSDK.customization.frameCustomization.sizeRatio;

        RelativeLayout instructionContainer = findViewById(R.id.idScanInstructionsContainer);
        RelativeLayout.LayoutParams instructionLayoutParams = (RelativeLayout.LayoutParams) instructionContainer.getLayoutParams();
        // The instruction box ends a scaled 20 dp gap above the frame. For example, a frame top of
        // 600, a box height of 100 and a gap of 60 give a top margin of 440.
        instructionLayoutParams.topMargin = (int) (captureFrameView.getFrameRect().top - instructionContainer.getHeight() - DensityUtils.dpToPx(20) * actualZoomWidth * screenUserCutoutScale);
        instructionContainer.setLayoutParams(instructionLayoutParams);

        RelativeLayout focusMessageContainer = findViewById(R.id.focusMessageContainer);
        RelativeLayout.LayoutParams focusContainerLayoutParams = (RelativeLayout.LayoutParams) focusMessageContainer.getLayoutParams();
        float bottomOffset = captureFrameView.getFrameRect().bottom;
        focusContainerLayoutParams.topMargin = (int) (DensityUtils.dpToPx(20) * actualZoomWidth * screenUserCutoutScale + bottomOffset);
        focusMessageContainer.setLayoutParams(focusContainerLayoutParams);

        RelativeLayout croppedFrame = findViewById(R.id.idScanCroppedFrame);
        ViewGroup.LayoutParams croppedFrameLayout = croppedFrame.getLayoutParams();
        // The cropped frame keeps a width-to-height ratio of 1.59; for example, 1000 px wide gives
        // 628 px high.
        croppedFrameLayout.height = (int) (croppedFrame.getWidth() / 1.59);
        croppedFrame.setLayoutParams(croppedFrameLayout);
    }

    public static void exitSession(ZoomSessionActivityImpl impl, ZoomSessionStatus status) {
        impl.exitWithStatus(status);
    }

    public static byte[] setBackImageBytes(ZoomSessionActivityImpl impl, byte[] bytes) {
        impl.backImageBytes = bytes;
        return bytes;
    }

    public static void requestEndSession(ZoomSessionActivityImpl impl, ZoomSessionStatus status, ZoomIDScanStatus idScanStatus) {
        impl.endSession(status, idScanStatus);
    }

    @Override
    public final synchronized void cancelSession(boolean viaHardwareButton) {
        // The engine is released on a background thread, and queued main-thread work is dropped
        // before the exit.
        releaseCamera(false);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (idScanMode) {
            // During the ID scan, cancelling keeps the face result's status and marks only the ID
            // scan as cancelled.
            final ZoomIDScanStatus idScanStatus = ZoomIDScanStatus.USER_CANCELED;
            // Once the scan is ready, the fragment is told first, and the end is queued on the
            // serial executor. It therefore runs after earlier serial tasks, such as the engine
            // configuration.
            if (isReady) {
                if (zoomFragment != null) {
                    zoomFragment.onUserCancel();
                }
                Runnable runnable = new Runnable() {
                    @Override
                    public final void run() {
                        endSession(sessionResult.getStatus(), idScanStatus);
                    }
                };
                new BackgroundTask(runnable).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                return;
            }
            endSession(sessionResult.getStatus(), idScanStatus);
            return;
        }

        ZoomSessionStatus status;
        if (viaHardwareButton) {
            status = ZoomSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON;
        } else {
            status = ZoomSessionStatus.USER_CANCELLED;
        }

        if (isReady) {
            if (zoomFragment != null) {
                zoomFragment.onUserCancel();
            }
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    endSession(status, null);
                }
            };
            new BackgroundTask(runnable).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            return;
        }
        endSession(status, null);
    }

    /**
     * Clears faceMapProcessing so finishSession cannot be blocked. If an exit already began, it
     * resets the matching sent flag so the new status is handed to the processor again. In ID scan
     * mode it defers to finishSession directly; otherwise it marks the session finished first.
     */
    private synchronized void endSession(ZoomSessionStatus zoomSessionStatus, ZoomIDScanStatus zoomIDScanStatus) {
        faceMapProcessing = false;
        if (isFinishingSession()) {
            if (zoomIDScanStatus == null) {
                faceMapResultSent = false;
                finishSession(zoomSessionStatus, null);
                return;
            }
            idScanResultSent = false;
            finishSession(zoomSessionStatus, zoomIDScanStatus);
            return;
        }
        if (idScanMode) {
            finishSession(zoomSessionStatus, zoomIDScanStatus);
            return;
        }
        finished = true;
        faceMapProcessing = false;
        finishSession(zoomSessionStatus, zoomIDScanStatus);
    }

    /**
     * Animates the window brightness linearly between two values over 1500 ms, or 750 ms when
     * fastAnimation is set. Any running animator is cancelled and stripped of listeners, so only
     * one drives the window.
     */
    private void animateBrightness(final float from, final float to, int delay) {
        int duration = fastAnimation ? 750 : 1500;
        if (brightnessAnimator != null) {
            brightnessAnimator.cancel();
            brightnessAnimator.removeAllUpdateListeners();
        }
        brightnessAnimator = ValueAnimator.ofFloat(from, to);
        brightnessAnimator.setDuration(duration);
        brightnessAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.screenBrightness = (Float) animation.getAnimatedValue();
                getWindow().setAttributes(attributes);
            }
        });
        brightnessAnimator.setInterpolator(new LinearInterpolator());
        brightnessAnimator.setStartDelay(delay);
        brightnessAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Without the raised or fast flags, the run repeats in reverse after a second
                // while animatingBrightness holds, for example 0.8 to 1.0, then 1.0 to 0.8. In the
                // close phase, one run ending at 0.8 is replaced once by 0.5 to 0.8.
                if (!brightnessRaised && !fastAnimation) {
                    if (animatingBrightness && SessionConfig.currentPhase() == SessionPhase.ZOOM_CLOSE && !zoomCloseBrightnessApplied && to == 0.8F) {
                        zoomCloseBrightnessApplied = true;
                        animateBrightness(0.5F, 0.8F, 1000);
                        return;
                    }
                    // keep pulsing between the two levels while the session runs
                    if (animatingBrightness) {
                        animateBrightness(to, from, 1000);
                    }
                    return;
                }
                // A raised or fast run ends the chain and clears both flags.
                brightnessRaised = false;
                fastAnimation = false;
            }
        });
        brightnessAnimator.start();
    }

    @Override
    public final synchronized void onContextSwitch()
    {
        // Leaving the app ends the session. The ID scan keeps the face status; otherwise
        // CONTEXT_SWITCH is reported, queued behind serial tasks once the scan is ready.
        releaseCamera(false);

        if (idScanMode) {
            endSession(sessionResult.getStatus(), ZoomIDScanStatus.CONTEXT_SWITCH);
            return;
        }
        if (isReady) {
            if (zoomFragment != null) {
                zoomFragment.onContextSwitch();
            }

            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    endSession(ZoomSessionStatus.CONTEXT_SWITCH, null);
                }
            };
            new BackgroundTask(runnable).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            return;
        }
        endSession(ZoomSessionStatus.CONTEXT_SWITCH, null);
    }

    /**
     * Entered after a face result was accepted. Without an ID scan processor it just finishes, and
     * SKIP ends it with SKIPPED.
     */
    private synchronized void startIdScan(ZoomIDScanNextStep step) {
        if (ZoomSessionActivity.idScanProcessor == null) {
            finishSession(sessionResult.getStatus(), null);
            return;
        }
        if (step == ZoomIDScanNextStep.SKIP) {
            endSession(sessionResult.getStatus(), ZoomIDScanStatus.SKIPPED);
            return;
        }
        // The result keeps the face status and current metrics. finished is cleared so that later
        // ID exits are not treated as an exit already in progress.
        sessionResult = new ZoomSessionResult(sessionResult.getStatus(), biometricMetrics);
        idScanMode = true;
        finished = false;
        if (step == ZoomIDScanNextStep.SELECT_ID_CARD) {
            idType = ZoomIDType.ID_CARD;
        } else if (step == ZoomIDScanNextStep.SELECT_PASSPORT) {
            idType = ZoomIDType.PASSPORT;
        } else {
            idType = ZoomIDType.NOT_SELECTED;
        }

        if (cameraManager == null) {
            Logger.log(new Throwable("ID Scan started when camera has been cleaned up"));
            endSession(sessionResult.getStatus(), ZoomIDScanStatus.CAMERA_ERROR);
        } else {
            View previewView = cameraManager.getPreviewView();
            // The face preview fades out over 300 ms, and its controller is closed before a new
            // one is built in the ID camera container, with true passed as its flag.
            cameraContainer.animate().alpha(0.0F).setDuration(300L);
            previewView.animate().alpha(0.0F).setDuration(300L).setListener(new HideOnAnimationEndListener(previewView));
            closeCameraController();
            try {
                this.cameraManager = CameraController.create(idScanCameraContainer, this, true);
            } catch (CameraException exception) {
                Logger.log(exception);
                Log.e("ZoomSDK", "Camera exception: " + exception.getMessage());
                endSession(sessionResult.getStatus(), ZoomIDScanStatus.CAMERA_ERROR);
            }
            // Taps on the ID camera container are routed to a TapToFocusListener.
            idScanCameraContainer.setOnTouchListener(new TapToFocusListener(this));
        }

        // Starts the first no-interaction timeout with the same 60–180 second clamp as
        // resetNoInteractionTimer.
        idScanTimeoutHandler = new Handler();
        idScanTimeoutHandler.postDelayed(new IdScanTimeoutTask(this),
                Math.min(Math.max(ZoomSDK.customization.sessionTimerCustomization.idScanNoInteractionTimeout, 60), 180) * 1000);
        boolean showSelectionScreen = step == ZoomIDScanNextStep.SELECTION_SCREEN;
        runOnUiThread(new ShowIdScanScreenTask(this, showSelectionScreen));
        // A results fragment left from the face step is dismissed on its own activity's UI thread,
        // if it is still attached.
        if (this.resultsFragment != null) {
            ResultsFragment fragment = this.resultsFragment;
            RemoveResultsTask hideResults = new RemoveResultsTask(this, this.resultsFragment);
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new DismissResultsTask(fragment, fragment, hideResults));
            }
        }
    }

    @Override
    public final synchronized void onFaceScanComplete(boolean success, ZoomFaceBiometricMetrics metrics) {
        // The metrics are stored before branching, so every exit below reports them.
        biometricMetrics = metrics;
        try {
            if (success) {
                // Success resets the failed-attempt count, blocks finishSession with
                // faceMapProcessing, shows results after 400 ms and encodes the face map on the
                // thread pool.
                LockoutManager.resetFailedAttempts(this);
                finished = true;
                faceMapProcessing = true;
                if (ZoomSessionActivity.faceMapProcessor != null) {
                    resultsFragment = ResultsFragment.newInstance(false);
                    new Handler().postDelayed(new ShowResultsTask(this, zoomFragment), 400L);
                }

                new FaceMapTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // A failure that registerFailedAttempt answers with false plays the exit animation
                // chosen by style; a true answer skips it. Either way the session then exits as
                // SESSION_UNSUCCESSFUL.
                if (!LockoutManager.registerFailedAttempt(this)) {
                    ZoomExitAnimationStyle exitAnimationStyle = ZoomSDK.customization.exitAnimationStyle;
                    switch (ZoomSessionActivityImpl$34.$SwitchMap$com$jalvolia$zoom$sdk$ZoomExitAnimationStyle[exitAnimationStyle.ordinal()]) {
                        case 2: {
                            borderCover.setVisibility(View.INVISIBLE);
                            try {
                                if (!CameraController.supportsCamera2(this)) {
                                    // Without Camera2 support, the camera container is resized in
                                    // place to 90% of the frame to match the scale-down.
                                    int expectedWidth = (int) (frameWidth * 0.9f);
                                    int expectedHeight = (int) (frameHeight * 0.9f);

                                    RelativeLayout.LayoutParams newHoleLayoutParams = new RelativeLayout.LayoutParams(expectedWidth, expectedHeight);
                                    newHoleLayoutParams.setMargins(cameraContainer.getLeft(), cameraContainer.getTop(), 0, 0);

                                    cameraContainer.setLayoutParams(newHoleLayoutParams);
                                }
                            } catch (Exception exception) {
                                Logger.log(exception);
                            }
                            // Shrinks the frame to 90% while fading it out over 800 ms.
                            ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(outerContainer, View.SCALE_X, outerContainer.getScaleX(), 0.9f);
                            ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(outerContainer, View.SCALE_Y, outerContainer.getScaleY(), 0.9f);
                            ObjectAnimator scaleDownAlpha = ObjectAnimator.ofFloat(outerContainer, View.ALPHA, 1.0f, 0f);

                            AnimatorSet set = new AnimatorSet();
                            set.setDuration(800);
                            set.setInterpolator(new DecelerateInterpolator());
                            set.playTogether(scaleDownX, scaleDownY, scaleDownAlpha);
                            set.start();

                            zoomFragment.setInterfaceVisible(false);
                            break;
                        }
                        case 3: {
                            borderCover.setVisibility(View.INVISIBLE);

                            // This style fades the background cover in over 600 ms; its listener
                            // handles the camera container afterwards.
                            backgroundCover.animate()
                                    .alpha(1.0F).setDuration(600)
                                    .setStartDelay(0)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setListener(new PinCameraContainerListener(this, this));

                            zoomFragment.setInterfaceVisible(false);
                            break;
                        }
                        case 4:
                            try {
                                if (CameraController.supportsCamera2(this))
                                {
                                    borderCover.setVisibility(View.INVISIBLE);
                                    RelativeLayout myView = findViewById(R.id.outerContainer);

                                    // clip towards the center of the frame
                                    Animator anim = ViewAnimationUtils.createCircularReveal(myView, myView.getMeasuredWidth() / 2, myView.getMeasuredHeight() / 2, myView.getWidth(), myView.getWidth() / 2);
                                    anim.setDuration(600);
                                    anim.start();

                                    myView.animate().scaleX(0.5F).scaleY(0.5F).setDuration(1000).setStartDelay(500).start();
                                    myView.animate().alpha(0f).setDuration(600).setStartDelay(0).start();

                                    zoomFragment.setInterfaceVisible(false);
                                }
                            } catch (Exception exception) {
                                Logger.log(exception);
                            }
                            break;
                        default:
                            break;
                    }
                }
                exitWithStatus(ZoomSessionStatus.SESSION_UNSUCCESSFUL);
            }
        } catch (Throwable e) {
            Logger.log(e);
            // Any exception during handling becomes an internal-error exit.
            exitWithStatus(ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR);
        }
        // The count rises after the exit above, so a result built during that exit carries the
        // count from before this attempt.
        attemptCount++;
    }

    /**
     * Central exit. It returns while the face map is still being encoded, hands each pending
     * result to its processor once, marks the session finished, and then builds the activity
     * result only if none was delivered yet.
     */
    public final synchronized void finishSession(ZoomSessionStatus zoomSessionStatus, ZoomIDScanStatus zoomIDScanStatus) {
        if (faceMapProcessing) {
            return;
        }

        // The face map processor gets the result through processZoomSessionResultWhileZoomWaits.
        // The method does not return after this; it goes on to set the activity result below
        // unless one was already delivered.
        if (ZoomSessionActivity.faceMapProcessor != null && !faceMapResultSent) {
            ZoomSessionResult result = sessionResult = new ZoomSessionResult(zoomSessionStatus, biometricMetrics);
            faceMapResultSent = true;
            ZoomSessionActivity.faceMapProcessor.processZoomSessionResultWhileZoomWaits(result, new FaceMapCallback());
        }

        if (ZoomSessionActivity.idScanProcessor != null && !idScanResultSent) {
            ZoomIDScanResult result = idScanResult = new ZoomIDScanResult(zoomIDScanStatus, idType, null);
            idScanResultSent = true;
            ZoomSessionActivity.idScanProcessor.processZoomIDScanResultWhileZoomWaits(result, new IdScanCallback());
        }

        finished = true;
        if (resultDelivered) {
            return;
        }

        Intent intent = new Intent();

        try {
            releaseCamera(false);
            if (zoomFragment != null) {
                zoomFragment.cleanup();
            }

            SessionReporter.report(zoomSessionStatus, this);
            // A feedback sound is chosen from the status through a mapping table: one mapped case
            // plays unsuccessful, four play error, three play cancelled, and the rest play
            // nothing.
            switch (ZoomSessionActivityImpl$34.$SwitchMap$com$jalvolia$zoom$sdk$ZoomSessionStatus[zoomSessionStatus.ordinal()]) {
                case 1:
                    SessionFeedback.play(this, FeedbackEvent.UNSUCCESSFUL);
                    break;
                case 2:
                case 3:
                    SessionFeedback.play(this, FeedbackEvent.ERROR);
                    break;
                case 5:
                case 6:
                case 7:
                    SessionFeedback.play(this, FeedbackEvent.CANCELLED);
                    break;
                case 8:
                case 9:
                    SessionFeedback.play(this, FeedbackEvent.ERROR);
                    break;
                default:
                    break;
            }

            // The delivered result carries the attempt count and the engine's session id. The ID
            // scan result is added only when an ID scan processor is set.
            ZoomSessionResult result = new ZoomSessionResult(zoomSessionStatus, biometricMetrics);
            result.setAttemptCount(attemptCount);
            result.setSessionId(FaceEngine.sessionId);
            intent.putExtra("zoomsdk.signup.sessionResult", result);

            if (ZoomSessionActivity.idScanProcessor != null) {
                closeCameraController();
                intent.putExtra("zoomsdk.signup.idScanResult", idScanResult);
            }

            // Any failure while building the result is only logged; the activity still sets its
            // result and finishes.
            this.sessionResult = result;
        } catch (Throwable exception) {
            Logger.log(exception);
        }

        // The processors are static, so they are cleared here so that they cannot leak into the
        // next session.
        ZoomSessionActivity.faceMapProcessor = null;
        ZoomSessionActivity.idScanProcessor = null;

        setResult(RESULT_OK, intent);
        finish();

        resultDelivered = true;

        boolean fadeOut;
        try {
            // The default fade-out is used only with Camera2 support and no ID scan status.
            fadeOut = CameraController.supportsCamera2(this) && zoomIDScanStatus == null;
        } catch (Exception exception) {
            Logger.log(exception);
            fadeOut = false;
        }

        // A configured exit animation of -1 means unset, and the default fade or no animation is
        // used. Statuses other than success and unsuccessful always close without animation.
        if (zoomSessionStatus == ZoomSessionStatus.SESSION_UNSUCCESSFUL) {
            int animationUnsuccessResourceID = ZoomSDK.customization.exitAnimationUnsuccessResourceID != -1 ? ZoomSDK.customization.exitAnimationUnsuccessResourceID :
                                               (fadeOut ? R.anim.zoom_fade_out : 0);

            overridePendingTransition(0, animationUnsuccessResourceID);
        } else if (zoomSessionStatus == ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            int animationSuccessResourceID = ZoomSDK.customization.exitAnimationSuccessResourceID != -1 ? ZoomSDK.customization.exitAnimationSuccessResourceID :
                                               (fadeOut ? R.anim.zoom_fade_out : 0);

            overridePendingTransition(0, animationSuccessResourceID);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onCameraError(String cameraErrorMessage) {
        // Logs the message only when there is one. During the ID scan it finishes directly,
        // keeping the face status; otherwise it ends with CAMERA_INITIALIZATION_ISSUE.
        if (cameraErrorMessage != null && !cameraErrorMessage.isEmpty()) {
            Log.e("ZoomSDK", cameraErrorMessage);
        }

        if (idScanMode) {
            finishSession(sessionResult.getStatus(), ZoomIDScanStatus.CAMERA_ERROR);
            return;
        }
        endSession(ZoomSessionStatus.CAMERA_INITIALIZATION_ISSUE, null);
    }

    /**
     * Switches between capture and review. The review text matches the side and type, and
     * visibility changes run on the UI thread. INVISIBLE keeps each view's space, so the layout
     * does not jump.
     */
    private void setReviewMode(final boolean reviewing) {
        if (cameraSide == IdSide.FRONT) {
            if (idType == ZoomIDType.PASSPORT) {
                reviewInstructionsText.setText(R.string.zoom_idscan_review_passport_instruction_message);
            } else {
                reviewInstructionsText.setText(R.string.zoom_idscan_review_id_card_front_instruction_message);
            }
        } else if (cameraSide == IdSide.BACK) {
            reviewInstructionsText.setText(R.string.zoom_idscan_review_id_card_back_instruction_message);
        }

        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                int reviewVisibility = View.VISIBLE;
                int captureVisibility = View.INVISIBLE;
                if (reviewing) {
                    captureFrameView.postDelayed(new ShowReviewFrameTask(captureFrameView), 0L);
                } else {
                    captureFrameView.postDelayed(new ShowCaptureFrameTask(captureFrameView), 0L);
                    reviewVisibility = View.INVISIBLE;
                    captureVisibility = View.VISIBLE;
                }
                reviewButtonsContainer.setVisibility(reviewVisibility);
                imageView.setVisibility(reviewVisibility);
                reviewInstructionsText.setVisibility(reviewVisibility);
                takePictureButton.setVisibility(captureVisibility);
                captureInstructionsText.setVisibility(captureVisibility);
                tapToFocusMessageText.setVisibility(captureVisibility);
            }
        });
    }

    /**
     * Runs for each preview frame but stores frames only while capturing.
     */
    public final void addRecentFrame(byte[] yuvBytes, int width, int height) {
        if (!capturing) {
            return;
        }

        // keep every third frame, at most two of them
        if (++frameCounter % 3 == 0) {
            recentFrames.add(new FaceEngine.Frame(yuvBytes, width, height));
            frameCounter = 0;
        }

        if (recentFrames.size() > 2) {
            recentFrames.remove(0);
        }
    }

    /**
     * Handles the pressed state by hand. Down applies the highlight background and text color. Up
     * inside the bounds restores them and runs the action, while a cancel or a touch outside
     * restores them without acting. Every event is consumed, so no click listener fires.
     */
    public void setButtonTouchHandler(final Button button, final Runnable action) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int highlightColor = ColorUtils.resolveColor(ZoomSessionActivityImpl.this, (ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization).idScanCustomization.buttonTextHighlightColor);
                    ColorUtils.setButtonBackgroundResource(button, R.drawable.zoom_button_highlight_background);
                    button.setTextColor(highlightColor);
                } else if (event.getAction() != MotionEvent.ACTION_CANCEL && !(event.getX() < 0.0F) && !(event.getX() > button.getWidth())
                        && !(event.getY() < 0.0F) && !(event.getY() > button.getHeight())) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int normalColor = ColorUtils.resolveColor(ZoomSessionActivityImpl.this, (ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization).idScanCustomization.buttonTextNormalColor);
                        ColorUtils.setButtonBackgroundResource(button, R.drawable.zoom_button_background);
                        button.setTextColor(normalColor);
                        action.run();
                    }
                } else {
                    int normalColor = ColorUtils.resolveColor(ZoomSessionActivityImpl.this, (ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization).idScanCustomization.buttonTextNormalColor);
                    ColorUtils.setButtonBackgroundResource(button, R.drawable.zoom_button_background);
                    button.setTextColor(normalColor);
                }
                return true;
            }
        });
    }

    /**
     * Styles a button from the ID scan customization, with text sized by the same 340 dp and 16:9
     * scale as the layout code. Both normal and highlight backgrounds get fill and border, but
     * only the normal one is set; setButtonTouchHandler swaps resources on touch.
     */
    public void styleButton(Button button) {
        if (button instanceof ZoomButton) {
            ((ZoomButton) button).setupButtonForIdentityCheck();
        }
        Drawable normalBackground = ResourceUtils.getDrawable(this, R.drawable.zoom_button_background);
        Drawable highlightBackground = ResourceUtils.getDrawable(this, R.drawable.zoom_button_highlight_background);
        button.setTextColor((ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization).idScanCustomization.buttonTextNormalColor);
        button.setTypeface(ZoomSDK.customization.idScanCustomization.buttonFont);
        float buttonTextSize = ZoomSDK.customization.idScanCustomization.buttonTextSize;
        float aspectScale = TrailSettings.getScreenAspectRatio() / 1.7777778F;
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * aspectScale * buttonTextSize * ZoomSDK.customization.frameCustomization.sizeRatio);
        button.setLetterSpacing(ZoomSDK.customization.idScanCustomization.buttonTextSpacing);
        int normalColor = ColorUtils.resolveColor(this, (ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization).idScanCustomization.buttonBackgroundNormalColor);
        int highlightColor = ColorUtils.resolveColor(this, (ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization).idScanCustomization.buttonBackgroundHighlightColor);
        int borderColor = ColorUtils.resolveColor(this, (ZoomSDK.isDarkMode() ? ZoomSDK.darkModeCustomization : ZoomSDK.customization).idScanCustomization.buttonBorderColor);
        ColorUtils.applyButtonFillColor(this, button, normalBackground, normalColor);
        ColorUtils.applyButtonFillColor(this, button, highlightBackground, highlightColor);
        ColorUtils.applyButtonBorder(this, button, normalBackground, borderColor, Math.round(DensityUtils.dpToPx(ColorUtils.buttonBorderWidth()) * ZoomSDK.customization.frameCustomization.sizeRatio),
                DensityUtils.dpToPx(ColorUtils.buttonCornerRadius()) * ZoomSDK.customization.frameCustomization.sizeRatio);
        ColorUtils.applyButtonBorder(this, button, highlightBackground, borderColor, Math.round(DensityUtils.dpToPx(ColorUtils.buttonBorderWidth()) * ZoomSDK.customization.frameCustomization.sizeRatio),
                DensityUtils.dpToPx(ColorUtils.buttonCornerRadius()) * ZoomSDK.customization.frameCustomization.sizeRatio);
        button.setBackground(normalBackground);
    }

    /**
     * Turns the accepted ID pictures into metrics and an encoded payload, then hands the result to
     * the ID scan processor.
     */
    @SuppressLint("StaticFieldLeak")
    public final class IdScanTask extends SessionAsyncTask {
        private ZoomIDScanMetrics idScanMetrics;
        private ZoomSessionActivityImpl session;
        /**
         * One id per scan, placed in the metrics and the payload.
         */
        private String scanId = UUID.randomUUID().toString();
        private ArrayList<String> imageIds = new ArrayList<>();

        public IdScanTask() {
            super(null);
            this.session = ZoomSessionActivityImpl.this;
        }

        @Override
        public final void onFinished() {
            // A separate ID scan report is sent only when uploads are allowed and ID scan
            // reporting is on.
            if (UploadPolicy.isAllowed(session) && Features.isIdScanReportingEnabled()) {
                new IdScanReport(session, session.frontImageBytes, session.backImageBytes, session.frontFrames, session.backFrames, session.isRetry, session.retryMode, session.idType, scanId, imageIds, session.imageRotation);
            }

            // Marks the result as sent before the hand-off, so a finishSession during processing
            // does not send a second, empty result.
            session.idScanResult = new ZoomIDScanResult(ZoomIDScanStatus.SUCCESS, session.idType, idScanMetrics);
            session.idScanResultSent = true;
            ZoomSessionActivity.idScanProcessor.processZoomIDScanResultWhileZoomWaits(session.idScanResult, session.new IdScanCallback());
        }

        @Override
        public final void runInBackground() {
            // Every image is rotated by the picture's rotation. Front images are the accepted
            // picture followed by each buffered frame converted from YUV; the back side is built
            // the same way for ID cards only.
            idScanMetrics = new ZoomIDScanMetrics();
            idScanMetrics.setScanId(scanId);
            Bitmap rotatedBitmap = DensityUtils.rotateBitmap(
                    BitmapFactory.decodeByteArray(session.frontImageBytes, 0, session.frontImageBytes.length),
                    session.imageRotation);
            session.frontImages.add(ScanImage.fromBitmap(rotatedBitmap));
            for (FaceEngine.Frame frame : session.frontFrames) {
                rotatedBitmap = DensityUtils.rotateBitmap(DensityUtils.yuvToBitmap(frame.data, frame.width, frame.height), session.imageRotation);
                session.frontImages.add(ScanImage.fromBitmap(rotatedBitmap));
            }
            if (session.idType == ZoomIDType.ID_CARD) {
                rotatedBitmap = DensityUtils.rotateBitmap(BitmapFactory.decodeByteArray(session.backImageBytes, 0, session.backImageBytes.length), session.imageRotation);
                session.backImages.add(ScanImage.fromBitmap(rotatedBitmap));
                for (FaceEngine.Frame frame : session.backFrames) {
                    rotatedBitmap = DensityUtils.rotateBitmap(DensityUtils.yuvToBitmap(frame.data, frame.width, frame.height), session.imageRotation);
                    session.backImages.add(ScanImage.fromBitmap(rotatedBitmap));
                }
            }

            // a retry of one side keeps the images of the other side from the previous result
            if (session.isRetry) {
                if (session.retryMode == ZoomIDScanRetryMode.FRONT) {
                    session.backImages = session.idScanResult.getIDScanMetrics().getBackImages();
                } else if (session.retryMode == ZoomIDScanRetryMode.BACK) {
                    session.frontImages = session.idScanResult.getIDScanMetrics().getFrontImages();
                }
            }

            idScanMetrics.setFrontImages(session.frontImages);
            idScanMetrics.setBackImages(session.backImages);
            // One random id per front image; for example, a picture plus two frames gives three
            // images and three ids.
            for (int i = 0; i < session.frontImages.size(); i++) {
                imageIds.add(UUID.randomUUID().toString());
            }

            String parameters = SessionReporter.getDeviceParameters();

            // The payload carries only the front images and their ids; the back lists passed in
            // are empty.
            byte[] idScanBytes = PayloadEncoder.encode(SessionConfig.buildIdScanPayload(session.frontImages, imageIds, new ArrayList<ScanImage>(), new ArrayList<String>(), parameters, scanId));
            idScanMetrics.setPayload(idScanBytes);
        }
    }

    /**
     * Encodes the face map and, when the audit trail is on, collects templates and images. Its
     * result then goes to the face map processor, or straight to finishSession when there is none.
     */
    @SuppressLint("StaticFieldLeak")
    public final class FaceMapTask extends SessionAsyncTask {
        private byte[] payload;
        private byte[][] imageBytes;
        private byte[][] templates;
        private ArrayList<ScanImage> faceImages;
        private ZoomSessionActivityImpl session;

        public FaceMapTask() {
            super(null);
            this.session = ZoomSessionActivityImpl.this;
        }

        @Override
        public final void onFinished() {
            // Clearing the flag lets finishSession work again, whatever the processor decides.
            session.faceMapProcessing = false;

            ZoomFaceBiometricMetrics newFaceMap = session.biometricMetrics;
            newFaceMap.setFaceMap(payload);
            newFaceMap.setTemplates(templates);
            newFaceMap.setImageBytes(imageBytes);
            newFaceMap.setFaceImages(faceImages);

            // A payload that failed to encode stays null, and the session reports
            // UNKNOWN_INTERNAL_ERROR.
            ZoomSessionStatus sessionStatus = payload != null ? ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY : ZoomSessionStatus.UNKNOWN_INTERNAL_ERROR;
            ZoomSessionResult result = new ZoomSessionResult(sessionStatus, newFaceMap);
            result.setAttemptCount(session.attemptCount);
            result.setSessionId(FaceEngine.sessionId);

            // With a processor, its callback decides the next step; this is marked as sent so
            // finishSession does not send it again.
            if (ZoomSessionActivity.faceMapProcessor != null) {
                session.faceMapResultSent = true;
                session.sessionResult = result;
                ZoomSessionActivity.faceMapProcessor.processZoomSessionResultWhileZoomWaits(result, session.new FaceMapCallback());
                return;
            }
            session.finishSession(sessionStatus, null);
        }

        @Override
        public final void runInBackground() {
            try
            {
                // An encoding failure is only logged and leaves payload null, which onFinished
                // reports as an internal error.
                payload = PayloadEncoder.encode(SessionConfig.buildFaceMapPayload());
                session.biometricMetrics.setFaceMap(payload);
            } catch (Exception exception) {
                DensityUtils.logError(exception.getMessage());
            }
            // Audit data is gathered only when the audit trail is enabled, the scan had become
            // ready, and metrics exist. The first image, if any, is kept as capturedBitmap.
            if (TrailSettings.isAuditTrailEnabled() && session.isReady && session.biometricMetrics != null) {
                templates = SessionConfig.getTemplates();
                imageBytes = SessionConfig.getImageBytes();

                session.biometricMetrics.setTemplates(templates);
                session.biometricMetrics.setImageBytes(imageBytes);
                faceImages = DensityUtils.toImageList(templates);
                if (imageBytes.length > 0) {
                    session.capturedBitmap = BitmapFactory.decodeByteArray(imageBytes[0], 0, imageBytes[0].length);
                }

                session.biometricMetrics.setFaceImages(faceImages);
                ArrayList<ArrayList<ScanImage>> imageSets = SessionConfig.getImageSets();
                session.biometricMetrics.setImageSets(imageSets);
            }

            // The fragment is cleaned up and told that the face map is ready.
            if (session.zoomFragment != null) {
                session.zoomFragment.cleanup();
                session.zoomFragment.onFaceMapReady();
            }
        }
    }

    /**
     * Receives the ID scan processor's decision. Cancel finishes with the current statuses, while
     * retry and succeed count a scan and continue on the UI thread.
     */
    public final class IdScanCallback implements ZoomIDScanResultCallback {
        public final ZoomSessionActivityImpl activity = ZoomSessionActivityImpl.this;

        @Override
        public final void cancel() {
            finishSession(sessionResult.getStatus(), idScanResult.getZoomIDScanStatus());
        }

        @Override
        public final void retry(ZoomIDScanRetryMode zoomIDScanRetryMode) {
            retry(zoomIDScanRetryMode, null);
        }

        @Override
        public final void succeed() {
            idScanCount++;
            runOnUiThread(new HideIdScanViewsTask(this));
        }

        @Override
        public final void uploadMessageOverride(String string) {
            runOnUiThread(new UploadMessageTask(ZoomSessionActivityImpl.this, string));
        }

        @Override
        public final void uploadProgress(float progress) {
            runOnUiThread(new UploadProgressTask(ZoomSessionActivityImpl.this, progress));
        }

        @Override
        public final void retry(ZoomIDScanRetryMode zoomIDScanRetryMode, String string) {
            idScanCount++;
            // Clearing the sent flag lets the next ID result be handed to the processor.
            idScanResultSent = false;

            runOnUiThread(new IdScanRequestTask(this, string, zoomIDScanRetryMode));
        }
    }

    /**
     * Receives the face map processor's decision. Retry clears the exit flags and resets the
     * engine for another scan; succeed moves on to the given ID scan step on the UI thread.
     */
    public final class FaceMapCallback implements ZoomFaceMapResultCallback {
        public final ZoomSessionActivityImpl activity = ZoomSessionActivityImpl.this;

        @Override
        public final void cancel() {
            finishSession(sessionResult.getStatus(), null);
        }

        @Override
        public final void retry() {
            // All three flags must be reset, or the next scan's exit would be blocked or would
            // skip sending its result.
            finished = false;
            faceMapProcessing = false;
            faceMapResultSent = false;
            FaceEngine engine = captureEngine;
            if (engine != null) {
                engine.reset(true);
            }
            runOnUiThread(new RetryCallbackTask(this));
        }

        @Override
        public final void succeed(ZoomIDScanNextStep zoomIDScanNextStep) {
            runOnUiThread(new NextStepTask(this, zoomIDScanNextStep));
        }

        @Override
        public final void uploadMessageOverride(String uploadMessage) {
            runOnUiThread(new UploadMessageTask(ZoomSessionActivityImpl.this, uploadMessage));
        }

        @Override
        public final void uploadProgress(float progress) {
            runOnUiThread(new UploadProgressTask(ZoomSessionActivityImpl.this, progress));
        }

        @Override
        public final void succeed() {
            // Without a step, succeed goes to the ID type selection screen.
            succeed(ZoomIDScanNextStep.SELECTION_SCREEN);
        }
    }

    /**
     * Finishes a deferred engine release off the main thread. The weak reference means the thread
     * does not keep a destroyed activity alive; if it was collected, nothing runs.
     */
    public static final class WeakActivityRunnable implements Runnable
    {
        private WeakReference<ZoomSessionActivityImpl> activityRef;

        public WeakActivityRunnable(ZoomSessionActivityImpl zoomSessionActivityImpl) {
            this.activityRef = new WeakReference<>(zoomSessionActivityImpl);
        }

        @Override
        public final void run() {
            ZoomSessionActivityImpl activity = activityRef.get();
            if (activity != null) {
                ZoomSessionActivityImpl.releaseCameraNow(activity);
            }
        }
    }

    /**
     * Tracks which session phase onDestroy must end.
     */
    public enum PhoenixProcessingState
    {
        NOT_STARTED,
        PRE_SESSION_STARTED,
        ZOOM_SESSION_STARTED
    }

    /**
     * Which side of an ID card is being captured; a passport uses only FRONT.
     */
    public enum IdSide
    {
        FRONT,
        BACK
    }
}
