package com.belrovio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Map;
import javax.crypto.Cipher;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aesRoundTripNeedsTheSameKey() {
        String key = AESUtils.randomKey();
        String secret = AESUtils.encrypt(key, "手机 13800000000");
        // Decrypting with the default key must not give the text back, so the result depends on
        // the key used to encrypt.
        assertNotEquals("手机 13800000000", secret);
        assertEquals("手机 13800000000", AESUtils.decrypt(key, secret));
        assertNotEquals("手机 13800000000", AESUtils.decrypt(AESUtils.DEFAULT_KEY, secret));
    }

    @Test
    public void rsaEncryptsInBlocksWithTheBuiltInKey() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 250; i++) {
            text.append('a');
        }
        // 117-byte blocks: 250 bytes are three blocks of 128 bytes
        assertEquals(384, Base64Utils.decode(RSAUtils.encrypt(text.toString())).length);
        // One byte still costs a whole 128-byte block: a 1024-bit key gives 128-byte blocks, and
        // PKCS#1 padding takes 11, leaving 117 for data.
        assertEquals(128, Base64Utils.decode(RSAUtils.encrypt("x")).length);
    }

    @Test
    public void rsaKeysParseBackFromTheirStrings() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        RSAPrivateKey pri = (RSAPrivateKey) pair.getPrivate();

        assertEquals(pub, RSAUtils.parsePublicKey(RSAUtils.publicKeyToString(pub)));
        assertEquals(pri, RSAUtils.parsePrivateKey(RSAUtils.privateKeyToString(pri)));
        // Keys rebuilt from decimal modulus and exponent are checked by a round trip, not by
        // comparing them.
        RSAPublicKey fromModulus = RSAUtils.publicKeyFromModulus(pub.getModulus().toString(), pub.getPublicExponent().toString());
        RSAPrivateKey priFromModulus = RSAUtils.privateKeyFromModulus(pri.getModulus().toString(), pri.getPrivateExponent().toString());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, fromModulus);
        byte[] sealed = cipher.doFinal("hi".getBytes());
        cipher.init(Cipher.DECRYPT_MODE, priFromModulus);
        assertEquals("hi", new String(cipher.doFinal(sealed)));

        // A modulus that is not a decimal number gives null instead of throwing.
        assertNull(RSAUtils.publicKeyFromModulus("abc", "65537"));
        try {
            // Parsing from the encoded string form throws instead, and the messages are checked
            // below.
            RSAUtils.parsePublicKey(Base64Utils.encode(new byte[]{1, 2, 3}));
            fail();
        } catch (Exception e) {
            assertEquals("公钥非法", e.getMessage());
        }
        try {
            RSAUtils.parsePrivateKey(null);
            fail();
        } catch (Exception e) {
            assertEquals("私钥数据为空", e.getMessage());
        }
    }

    @Test
    public void rsaKeysLoadFromTheResourceAsOnePair() throws Exception {
        // The resource gives publicKey, privateKey and modulus; the modulus check and the round
        // trip show they are one pair.
        Map<String, String> keys = RSAUtils.loadKeysFromResource();
        RSAPublicKey pub = (RSAPublicKey) RSAUtils.parsePublicKey(keys.get("publicKey"));
        assertEquals(pub.getModulus().toString(), keys.get("modulus"));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pub);
        byte[] sealed = cipher.doFinal("hi".getBytes());
        cipher.init(Cipher.DECRYPT_MODE, RSAUtils.parsePrivateKey(keys.get("privateKey")));
        assertEquals("hi", new String(cipher.doFinal(sealed)));
    }

    @Test
    public void base64RoundTripsBytesAndFiles() throws Exception {
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            // The cast wraps, so every byte value from -128 to 127 occurs, not just ASCII.
            bytes[i] = (byte) i;
        }
        String encoded = Base64Utils.encode(bytes);
        assertArrayEquals(bytes, Base64Utils.decode(encoded));
        assertEquals("abc", Base64Utils.decodeToString(Base64Utils.encode("abc".getBytes()).getBytes()));

        File source = tmp.newFile("in.bin");
        Files.write(source.toPath(), bytes);
        // The sub folder does not exist yet, so decodeToFile has to create it.
        File copy = new File(tmp.getRoot(), "sub/out.bin");
        Base64Utils.decodeToFile(copy.getPath(), Base64Utils.encodeFile(source.getPath()));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        // A missing file reads as an empty array, not an exception.
        assertEquals(0, Base64Utils.readFile(new File(tmp.getRoot(), "none").getPath()).length);
    }
}
