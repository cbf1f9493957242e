// Stand-in for the device's key store, the "AndroidKeyStore" provider, which a JVM host such as Robolectric lacks: a
// JCA provider whose AES keys, made with a KeyGenParameterSpec, live in this process's memory under the spec's alias.
// A device keeps such keys in its key store and never hands them out; here they only let the app's code run. The tests
// register it (Security.addProvider); the app itself never names it.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public class AndroidKeyStoreStandIn extends Provider {

    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", 1.0, "stand-in for the device's key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static class Store extends KeyStoreSpi {
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        public Date engineGetCreationDate(String alias) {
            return null;
        }

        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }

        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        public int engineSize() {
            return KEYS.size();
        }

        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }

        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** Makes a 256-bit AES key and keeps it under the KeyGenParameterSpec's alias. */
    public static class Generator extends KeyGeneratorSpi {
        private String alias;

        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec names the key");
        }

        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // the spec's class is Android's, of whichever host loaded the app
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec names the key");
        }

        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                aes.init(256);
                SecretKey key = aes.generateKey();
                KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
