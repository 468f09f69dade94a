// Stand-in for a minified class of the credentials Play services library of another version (i_2),
// which the app's lazy component factory asks for with b(). It holds nothing.
package androidx.credentials.playservices.controllers.CreatePublicKeyCredential;

public final class i_2 {
    public static i_2 b() {
        return new i_2();
    }
}
