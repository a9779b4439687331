package host;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric refuses every implicit service intent; Android refuses them from targetSdk 21 on
 * only, and the app (targetSdk 10) binds its pay apps' services by action. This does as Android.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowLegacyServiceIntents extends ShadowContextImpl {
	@Override
	protected void validateServiceIntent(Intent intent) {
		// LOLLIPOP is API 21. Apps targeting below it skip the check, so binding by action works
		// as on a device.
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			super.validateServiceIntent(intent);
		}
	}
}
