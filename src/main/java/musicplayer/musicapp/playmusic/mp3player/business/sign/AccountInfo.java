/*
 * Holds the profile fields of a signed-in Google account and builds them from either a legacy
 * sign-in account object or an ID-token payload. The nested Parser turns each source into an
 * immutable AccountInfo, and toString joins the five fields in declaration order. In the payload
 * path every field except subject falls back to an empty string when its key is absent. In the
 * account path given name, family name and a missing photo are kept as null.
 */
package musicplayer.musicapp.playmusic.mp3player.business.sign;

import androidx.annotation.NonNull;

import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken;

import strings.StringDecoder;

/**
 * Value holder whose public final fields are set once by the constructor. Subject may be null when
 * built from a payload lacking its key, and pictureUrl is null when built from an account without
 * a photo.
 */
public final class AccountInfo {
    public final String subject;
    public final String name;
    public final String givenName;
    public final String familyName;
    public final String pictureUrl;

    public AccountInfo(String subject, String name, String givenName, String familyName, String pictureUrl) {
        this.subject = subject;
        this.name = name;
        this.givenName = givenName;
        this.familyName = familyName;
        this.pictureUrl = pictureUrl;
    }

    @NonNull
    @Override
    public final String toString() {
        // The buffer starts with one space, so the result always opens with a blank before
        // subject. A null field is appended by StringBuilder as the text null, and a
        // StringDecoder.decode separator follows each of the first four fields.
        StringBuilder buffer = new StringBuilder(" ");
        buffer.append(subject).append(StringDecoder.decode("", ""));
        buffer.append(name).append(StringDecoder.decode("", ""));
        buffer.append(givenName).append(StringDecoder.decode("", ""));
        buffer.append(familyName).append(StringDecoder.decode("", ""));
        buffer.append(pictureUrl);
        return buffer.toString();
    }

    /**
     * Static factories only; the parser keeps no state between calls.
     */
    public static final class Parser {
        /** The account of the legacy Google Sign-In flow, in the fields its ID-token payload fills. */
        public static AccountInfo fromGoogleSignInAccount(com.google.android.gms.auth.api.signin.GoogleSignInAccount account) {
            // Only the display name is normalised to an empty string. Given and family names pass
            // through as returned.
            String name = account.getDisplayName();
            // The account's email goes into the subject slot, and a photo Uri is converted with
            // toString only when present.
            return new AccountInfo(account.getEmail(), name == null ? "" : name, account.getGivenName(),
                    account.getFamilyName(), account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString());
        }

        public static AccountInfo fromPayload(GoogleIdToken.Payload payload) {
            // Each lookup uses a key built by StringDecoder.decode. Any non-null value is
            // converted with toString, so a non-string claim is kept in its textual form.
            Object obj = payload.get(StringDecoder.decode("", ""));
            String subject;
            if (null != obj) {
                subject = obj.toString();
            } else {
                // Unlike the other four fields, subject stays null rather than defaulting to empty
                // when its key is missing.
                subject = null;
            }

            obj = payload.get(StringDecoder.decode("", ""));
            String name;
            if (null != obj) {
                name = obj.toString();
            } else {
                name = null;
            }

            // From here on each optional field gets an empty-string default, so in a payload-built
            // AccountInfo only subject can be null.
            if (null == name) {
                name = "";
            }

            obj = payload.get(StringDecoder.decode("", ""));
            String givenName;
            if (null != obj) {
                givenName = obj.toString();
            } else {
                givenName = null;
            }

            if (null == givenName) {
                givenName = "";
            }

            obj = payload.get(StringDecoder.decode("", ""));
            String familyName;
            if (null != obj) {
                familyName = obj.toString();
            } else {
                familyName = null;
            }

            if (null == familyName) {
                familyName = "";
            }

            obj = payload.get(StringDecoder.decode("", ""));
            String pictureUrl;
            if (null != obj) {
                pictureUrl = obj.toString();
            } else {
                pictureUrl = null;
            }

            // A missing picture becomes an empty string here, while the account path leaves it
            // null.
            if (null == pictureUrl) {
                pictureUrl = "";
            }

            return new AccountInfo(subject, name, givenName, familyName, pictureUrl);
        }
    }
}
