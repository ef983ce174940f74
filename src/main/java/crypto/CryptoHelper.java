// Decodes nothing. The month images are resources that this app hides from a reader; by the
// project's rule this build holds no working decoder for them and no key. The members are the ones
// FullImage calls, with the checked exceptions its catch names.
package crypto;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CryptoHelper {
    private static final CryptoHelper instance = new CryptoHelper();

    public static CryptoHelper getInstance() {
        return instance;
    }

    public void init(String key, String iv) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, InvalidKeySpecException {
    }

    public Bitmap decrypt(InputStream input) throws IOException, BadPaddingException, IllegalBlockSizeException {
        throw new IOException("month images are not decoded in this build");
    }
}
