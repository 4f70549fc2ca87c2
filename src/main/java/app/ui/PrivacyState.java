/*
 * Immutable value describing how a notification is presented under privacy settings: whether it is
 * hidden, whether it is unlockable, and the mask text. equals, hashCode and toString all cover
 * these three fields.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyState {
    public final boolean isHidden;
    public final boolean isUnlockable;
    public final String maskText;

    public PrivacyState(String maskText, boolean isHidden, boolean isUnlockable) {
        this.isHidden = isHidden;
        this.maskText = maskText;
        this.isUnlockable = isUnlockable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PrivacyState) {
                PrivacyState privacyState = (PrivacyState) obj;
                // maskText is compared with a null-safe check, so two states with null masks and
                // equal flags are equal.
                if (this.isHidden == privacyState.isHidden && Intrinsics.areEqual(this.maskText, privacyState.maskText) && this.isUnlockable == privacyState.isUnlockable) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = Boolean.hashCode(this.isHidden) * 31;
        String str = this.maskText;
        // Uses the 31-multiplier pattern, and a null maskText contributes 0. Example: isHidden
        // true, mask null and isUnlockable false gives (1231*31+0)*31+1237 = 1184228.
        return Boolean.hashCode(this.isUnlockable) + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "PrivacyState(isHidden=" + this.isHidden + ", maskText=" + this.maskText + ", isUnlockable=" + this.isUnlockable + ")";
    }
}
