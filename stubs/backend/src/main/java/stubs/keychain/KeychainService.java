/*
 * Stand-in for the OpenPGP provider app (the keychain app the app binds to as
 * "org.sufficientlysecure.keychain"), which is not part of this project. It keeps its keys in
 * memory, has no screens (so it never asks for user interaction) and does the OpenPGP work with
 * Bouncy Castle's bcpg. Tests register it for the app's bind intent, see bindFor().
 *
 * Actions (OpenPgpApi.ACTION_*): GET_SIGN_KEY_ID (extra "user_id"), ENCRYPT and SIGN_AND_ENCRYPT
 * (EXTRA_USER_IDS, EXTRA_SIGN_KEY_ID; ASCII armoured), SIGN (a clear-signed text), DECRYPT_VERIFY
 * (encrypted messages, signed or not, and clear-signed texts). Anything else, a missing key or bad
 * data answers RESULT_CODE_ERROR with an OpenPgpError.
 */
package stubs.keychain;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.bouncycastle.bcpg.ArmoredOutputStream;
import org.bouncycastle.bcpg.BCPGOutputStream;
import org.bouncycastle.bcpg.HashAlgorithmTags;
import org.bouncycastle.bcpg.PublicKeyAlgorithmTags;
import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openpgp.PGPCompressedData;
import org.bouncycastle.openpgp.PGPEncryptedDataGenerator;
import org.bouncycastle.openpgp.PGPEncryptedDataList;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPKeyPair;
import org.bouncycastle.openpgp.PGPKeyRingGenerator;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPLiteralDataGenerator;
import org.bouncycastle.openpgp.PGPOnePassSignature;
import org.bouncycastle.openpgp.PGPOnePassSignatureList;
import org.bouncycastle.openpgp.PGPPrivateKey;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyEncryptedData;
import org.bouncycastle.openpgp.PGPPublicKeyRing;
import org.bouncycastle.openpgp.PGPSecretKey;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureGenerator;
import org.bouncycastle.openpgp.PGPSignatureList;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.jcajce.JcaPGPObjectFactory;
import org.bouncycastle.openpgp.jcajce.JcaPGPPublicKeyRing;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPContentSignerBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPContentVerifierBuilderProvider;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPDigestCalculatorProviderBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPKeyPair;
import org.bouncycastle.openpgp.operator.jcajce.JcePBESecretKeyDecryptorBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcePGPDataEncryptorBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcePublicKeyDataDecryptorFactoryBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcePublicKeyKeyEncryptionMethodGenerator;
import org.openintents.openpgp.IOpenPgpService2;
import org.openintents.openpgp.OpenPgpDecryptionResult;
import org.openintents.openpgp.OpenPgpError;
import org.openintents.openpgp.OpenPgpSignatureResult;
import org.openintents.openpgp.util.OpenPgpApi;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * An in-memory OpenPGP provider that answers the app's execute calls; its only mutable state is
 * two lists, where createKey stores a new secret ring and its public ring and importKey adds
 * public rings only. execute picks the work by action. Recipients and the GET_SIGN_KEY_ID key are
 * found by publicKeyFor or secretKeyFor, which take the first ring, in insertion order, with a
 * user id that contains the address case-insensitively; signing keys come from EXTRA_SIGN_KEY_ID
 * instead. Decryption uses the first recipient packet whose key id a held secret ring has, and
 * signatures are checked against the public list. Any exception in the work becomes an error
 * result, and bindFor has to run on the Application before the app binds for its calls to reach
 * this object.
 */
public class KeychainService extends IOpenPgpService2.Stub {

    public static final String PACKAGE = "org.sufficientlysecure.keychain";

    private static final Provider BC = new BouncyCastleProvider();

    private final List<PGPSecretKeyRing> secretKeys = new ArrayList<>();
    private final List<PGPPublicKeyRing> publicKeys = new ArrayList<>();

    /** Makes this service the one the app's OpenPgpServiceConnection binds to. */
    public KeychainService bindFor(Application app) {
        Intent intent = new Intent(IOpenPgpService2.class.getName()).setPackage(PACKAGE);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(PACKAGE, PACKAGE + ".remote.OpenPgpService"), this);
        return this;
    }

    /** Makes a key pair (RSA, no passphrase) for the user id; returns its public key ring. */
    public byte[] createKey(String userId) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", BC);
        generator.initialize(2048);
        PGPKeyPair pair = new JcaPGPKeyPair(PublicKeyAlgorithmTags.RSA_GENERAL, generator.generateKeyPair(), new Date());
        PGPKeyRingGenerator rings = new PGPKeyRingGenerator(PGPSignature.POSITIVE_CERTIFICATION, pair, userId,
                new JcaPGPDigestCalculatorProviderBuilder().build().get(HashAlgorithmTags.SHA1), null, null,
                new JcaPGPContentSignerBuilder(PublicKeyAlgorithmTags.RSA_GENERAL, HashAlgorithmTags.SHA256).setProvider(BC), null);
        secretKeys.add(rings.generateSecretKeyRing());
        PGPPublicKeyRing publicRing = rings.generatePublicKeyRing();
        publicKeys.add(publicRing);
        return publicRing.getEncoded();
    }

    /** Adds another person's public key ring (as createKey returns it). */
    public void importKey(byte[] publicRing) throws IOException {
        publicKeys.add(new JcaPGPPublicKeyRing(publicRing));
    }

    @Override
    public Intent execute(Intent data, InputStream input, OutputStream output) {
        try {
            // Neither EXTRA_API_VERSION nor the calling package is checked here, whereas the
            // keychain app's service answers a missing or unsupported API version with an
            // INCOMPATIBLE_API_VERSIONS error.
            switch (String.valueOf(data.getAction())) {
                case OpenPgpApi.ACTION_GET_SIGN_KEY_ID: {
                    PGPSecretKey key = secretKeyFor(data.getStringExtra("user_id"));
                    return success().putExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, key.getKeyID());
                }
                case OpenPgpApi.ACTION_ENCRYPT:
                case OpenPgpApi.ACTION_SIGN_AND_ENCRYPT:
                    encrypt(data, input, output);
                    return success();
                case OpenPgpApi.ACTION_SIGN:
                    clearSign(data, input, output);
                    return success();
                case OpenPgpApi.ACTION_DECRYPT_VERIFY: {
                    byte[] message = input.readAllBytes();
                    boolean clearSigned = new String(message, StandardCharsets.UTF_8).trim().startsWith("-----BEGIN PGP SIGNED MESSAGE-----");
                    return clearSigned ? verifyClearSigned(message, output) : decryptAndVerify(new ByteArrayInputStream(message), output);
                }
                default:
                    throw new PGPException("Action not supported: " + data.getAction());
            }
        } catch (Exception e) {
            // Every failure gets GENERIC_ERROR with the exception message here, whereas the
            // keychain app also uses specific ids, such as NO_USER_IDS when no recipient is given.
            Intent result = new Intent().putExtra(OpenPgpApi.RESULT_CODE, OpenPgpApi.RESULT_CODE_ERROR);
            return result.putExtra(OpenPgpApi.RESULT_ERROR, new OpenPgpError(OpenPgpError.GENERIC_ERROR, e.getMessage()));
        }
    }

    private static Intent success() {
        return new Intent().putExtra(OpenPgpApi.RESULT_CODE, OpenPgpApi.RESULT_CODE_SUCCESS);
    }

    private void encrypt(Intent data, InputStream input, OutputStream output) throws Exception {
        byte[] text = input.readAllBytes();
        PGPEncryptedDataGenerator generator = new PGPEncryptedDataGenerator(
                new JcePGPDataEncryptorBuilder(SymmetricKeyAlgorithmTags.AES_256)
                        .setWithIntegrityPacket(true).setSecureRandom(new SecureRandom()).setProvider(BC));
        String[] userIds = data.getStringArrayExtra(OpenPgpApi.EXTRA_USER_IDS);
        for (String userId : userIds == null ? new String[0] : userIds) {
            generator.addMethod(new JcePublicKeyKeyEncryptionMethodGenerator(publicKeyFor(userId)).setProvider(BC));
        }
        PGPSignatureGenerator signer = null;
        if (OpenPgpApi.ACTION_SIGN_AND_ENCRYPT.equals(data.getAction())) {
            signer = signer(data, PGPSignature.BINARY_DOCUMENT);
        }
        // The output is armoured whatever EXTRA_REQUEST_ASCII_ARMOR says, whereas the keychain app
        // writes binary OpenPGP data for encryption unless that extra is true.
        ArmoredOutputStream armored = new ArmoredOutputStream(output);
        OutputStream encrypted = generator.open(armored, new byte[4096]);
        if (signer != null) {
            signer.generateOnePassVersion(false).encode(encrypted);
        }
        OutputStream literal = new PGPLiteralDataGenerator().open(encrypted, PGPLiteralData.UTF8, "", text.length, new Date());
        literal.write(text);
        literal.close();
        if (signer != null) {
            signer.update(text);
            signer.generate().encode(encrypted);
        }
        encrypted.close();
        armored.close();
    }

    /** The text as signed: lines without trailing blanks, joined by CR LF (RFC 4880, 7.1). */
    private static byte[] canonical(String text) {
        StringBuilder signed = new StringBuilder();
        for (String line : text.split("\r?\n", -1)) {
            signed.append(line.replaceAll("[ \\t]+$", "")).append("\r\n");
        }
        signed.setLength(signed.length() - 2);
        return signed.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void clearSign(Intent data, InputStream input, OutputStream output) throws Exception {
        String text = new String(input.readAllBytes(), StandardCharsets.UTF_8);
        PGPSignatureGenerator signer = signer(data, PGPSignature.CANONICAL_TEXT_DOCUMENT);
        signer.update(canonical(text));
        ArmoredOutputStream armored = new ArmoredOutputStream(output);
        armored.beginClearText(HashAlgorithmTags.SHA256);
        armored.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
        armored.endClearText();
        signer.generate().encode(new BCPGOutputStream(armored));
        armored.close();
    }

    private Intent verifyClearSigned(byte[] message, OutputStream output) throws Exception {
        // the signed text lies between the headers' blank line and the signature, its lines that
        // begin with a dash escaped by "- "
        String all = new String(message, StandardCharsets.UTF_8).replace("\r\n", "\n");
        int start = all.indexOf("\n\n", all.indexOf("-----BEGIN PGP SIGNED MESSAGE-----")) + 2;
        int end = all.indexOf("\n-----BEGIN PGP SIGNATURE-----", start);
        List<String> lines = new ArrayList<>();
        for (String line : all.substring(start, end).split("\n", -1)) {
            lines.add(line.startsWith("- ") ? line.substring(2) : line);
        }
        String text = String.join("\n", lines);
        PGPSignature signature = ((PGPSignatureList) new JcaPGPObjectFactory(PGPUtil.getDecoderStream(
                new ByteArrayInputStream(all.substring(end + 1).getBytes(StandardCharsets.UTF_8)))).nextObject()).get(0);
        PGPPublicKey signerKey = findPublicKey(signature.getKeyID());
        int result = 2;
        if (signerKey != null) {
            signature.init(new JcaPGPContentVerifierBuilderProvider().setProvider(BC), signerKey);
            signature.update(canonical(text));
            result = signature.verify() ? 1 : 0;
        }
        output.write(text.getBytes(StandardCharsets.UTF_8));
        return success()
                .putExtra(OpenPgpApi.RESULT_DECRYPTION, new OpenPgpDecryptionResult(-1))
                .putExtra(OpenPgpApi.RESULT_SIGNATURE, new OpenPgpSignatureResult(result));
    }

    private Intent decryptAndVerify(InputStream input, OutputStream output) throws Exception {
        Object packet = new JcaPGPObjectFactory(PGPUtil.getDecoderStream(input)).nextObject();
        if (!(packet instanceof PGPEncryptedDataList)) {
            throw new PGPException("Not an encrypted OpenPGP message");
        }
        PGPPublicKeyEncryptedData encrypted = null;
        PGPSecretKey key = null;
        for (Object candidate : (PGPEncryptedDataList) packet) {
            if (candidate instanceof PGPPublicKeyEncryptedData) {
                key = findSecretKey(((PGPPublicKeyEncryptedData) candidate).getKeyID());
                if (key != null) {
                    encrypted = (PGPPublicKeyEncryptedData) candidate;
                    break;
                }
            }
        }
        if (encrypted == null) {
            throw new PGPException("No secret key for this message");
        }
        JcaPGPObjectFactory plain = new JcaPGPObjectFactory(encrypted.getDataStream(
                new JcePublicKeyDataDecryptorFactoryBuilder().setProvider(BC).build(privateKey(key))));
        Object message = plain.nextObject();
        if (message instanceof PGPCompressedData) {
            plain = new JcaPGPObjectFactory(((PGPCompressedData) message).getDataStream());
            message = plain.nextObject();
        }
        PGPOnePassSignature onePass = null;
        PGPPublicKey signerKey = null;
        if (message instanceof PGPOnePassSignatureList) {
            onePass = ((PGPOnePassSignatureList) message).get(0);
            signerKey = findPublicKey(onePass.getKeyID());
            if (signerKey != null) {
                onePass.init(new JcaPGPContentVerifierBuilderProvider().setProvider(BC), signerKey);
            }
            message = plain.nextObject();
        }
        byte[] text = ((PGPLiteralData) message).getInputStream().readAllBytes();
        // signature results: -1 not signed, 0 bad signature, 1 valid, 2 key missing
        int signature = -1;
        if (onePass != null) {
            signature = 2;
            if (signerKey != null) {
                onePass.update(text);
                signature = onePass.verify(((PGPSignatureList) plain.nextObject()).get(0)) ? 1 : 0;
            }
        }
        // read after the signature: the check reads the message to its end
        if (encrypted.isIntegrityProtected() && !encrypted.verify()) {
            throw new PGPException("The message was changed");
        }
        output.write(text);
        return success()
                .putExtra(OpenPgpApi.RESULT_DECRYPTION, new OpenPgpDecryptionResult(1))
                .putExtra(OpenPgpApi.RESULT_SIGNATURE, new OpenPgpSignatureResult(signature));
    }

    /** A signature generator for the key named by EXTRA_SIGN_KEY_ID. */
    private PGPSignatureGenerator signer(Intent data, int signatureType) throws PGPException {
        PGPSecretKey key = secretKey(data.getLongExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, 0));
        PGPSignatureGenerator signer = new PGPSignatureGenerator(new JcaPGPContentSignerBuilder(
                key.getPublicKey().getAlgorithm(), HashAlgorithmTags.SHA256).setProvider(BC), key.getPublicKey());
        signer.init(signatureType, privateKey(key));
        return signer;
    }

    private static PGPPrivateKey privateKey(PGPSecretKey key) throws PGPException {
        return key.extractPrivateKey(new JcePBESecretKeyDecryptorBuilder().setProvider(BC).build(new char[0]));
    }

    private PGPSecretKey findSecretKey(long keyId) throws PGPException {
        for (PGPSecretKeyRing ring : secretKeys) {
            if (ring.getSecretKey(keyId) != null) {
                return ring.getSecretKey(keyId);
            }
        }
        return null;
    }

    private PGPSecretKey secretKey(long keyId) throws PGPException {
        PGPSecretKey key = findSecretKey(keyId);
        if (key == null) {
            throw new PGPException("No secret key " + Long.toHexString(keyId));
        }
        return key;
    }

    private PGPPublicKey findPublicKey(long keyId) throws PGPException {
        for (PGPPublicKeyRing ring : publicKeys) {
            if (ring.getPublicKey(keyId) != null) {
                return ring.getPublicKey(keyId);
            }
        }
        return null;
    }

    /** The secret key whose user id names this address. */
    private PGPSecretKey secretKeyFor(String userId) throws PGPException {
        for (PGPSecretKeyRing ring : secretKeys) {
            if (names(ring.getPublicKey(), userId)) {
                return ring.getSecretKey();
            }
        }
        throw new PGPException("No secret key for " + userId);
    }

    /** The public key whose user id names this address. */
    private PGPPublicKey publicKeyFor(String userId) throws PGPException {
        for (PGPPublicKeyRing ring : publicKeys) {
            if (names(ring.getPublicKey(), userId)) {
                return ring.getPublicKey();
            }
        }
        throw new PGPException("No public key for " + userId);
    }

    private static boolean names(PGPPublicKey key, String userId) {
        String address = String.valueOf(userId).toLowerCase(Locale.ROOT);
        for (Iterator<String> ids = key.getUserIDs(); ids.hasNext(); ) {
            if (ids.next().toLowerCase(Locale.ROOT).contains(address)) {
                return true;
            }
        }
        return false;
    }
}
