/*
 * Hex helpers built on MessageDigest: a SHA1 fingerprint of the app's own signing certificate as
 * colon-separated uppercase pairs, and lowercase unseparated MD5 and SHA1 digests of strings. The
 * fingerprint path reads the package's signatures, parses the first as an X.509 certificate,
 * hashes its encoded form and formats the bytes through byte2HexFormatted. Checked exceptions are
 * caught inside each method, so none reach callers.
 */
package com.fenremex.yiqiyue.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class EncryptUtil {
    /**
     * 获取APK签名证书文件SHA1指纹
     */
    public static String getCertificateSHA1Fingerprint(Context context) {
        //获取包管理器
        PackageManager pm = context.getPackageManager();
        //获取当前要获取 SHA1 值的包名，也可以用其他的包名，但需要注意，
        // 在用其他包名的前提是，此方法传递的参数 Context 应该是对应包的上下文。
        String packageName = context.getPackageName();
        //返回包括在包中的签名信息
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;

            try {
                packageInfo = pm.getPackageInfo(packageName, flags);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            //签名信息
            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is used; an app signed with several certificates
            // contributes just that one.
            byte[] cert = signatures[0].toByteArray();
            //将签名转换为字节数组流
            InputStream input = new ByteArrayInputStream(cert);
            //证书工厂类
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance("X509");
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            //X509 证书，X.509 是一种非常通用的证书格式
            X509Certificate c = null;
            try {
                c = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            // Stays null, and is returned as null, when the SHA1 algorithm or the certificate
            // encoding is unavailable.
            String hexString = null;
            try {
                //摘要算法的类，这里的参数可以是 MD5,SHA1 等算法
                MessageDigest md = MessageDigest.getInstance("SHA1");
                //计算证书摘要
                byte[] publicKey = md.digest(c.getEncoded());
                //字节到十六进制的格式转换
                hexString = byte2HexFormatted(publicKey);
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }

        return hexString;
    }

    /**
     * 将指定byte数组转换成以冒号分隔的16进制字符串
     */
    private static String byte2HexFormatted(byte[] b) {
        // Capacity covers two digits per byte, but separators make the real length 3n-1, for
        // example 59 characters for a 20-byte SHA1; the builder grows to fit.
        StringBuilder hs = new StringBuilder(b.length*2);
        for (int i=0; i<b.length; i++) {
            // toHexString sign-extends negative bytes, so byte 0xAB gives "ffffffab", and the
            // length check keeps the last two digits "ab". A single digit such as "5" is padded to
            // "05", and uppercasing then yields "AB".
            String plain = Integer.toHexString(b[i]);
            int newLen = plain.length();
            if (newLen==1) {
                plain="0" + plain;
            }
            if (newLen>2) {
                plain=plain.substring(newLen-2,newLen);
            }
            hs.append(plain.toUpperCase());
            // A colon follows every pair except the last, so bytes 0x0A, 0xFF give "0A:FF".
            if (i<b.length-1) {
                hs=hs.append(':');
            }
        }
        return hs.toString();
    }

    /**
     * 利用java原生的类实现MD5摘要
     */
    public static String getMD5 (String source){
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes of source, which must not be null. Each byte is masked to
            // 0..255 and padded to two lowercase digits, so 0x0F becomes "0f" and the result has
            // 32 characters.
            byte[] bt = md.digest(source.getBytes("UTF-8"));
            StringBuffer buff = new StringBuffer();
            for (int i = 0; i < bt.length; i++) {
                if (Integer.toHexString(0xFF & bt[i]).length() == 1) {
                    buff.append("0").append(Integer.toHexString(0xFF & bt[i]));
                } else {
                    buff.append(Integer.toHexString(0xFF & bt[i]));
                }
            }
            return buff.toString();
        }catch (NoSuchAlgorithmException e){
           // Both failures return an empty string instead of throwing.
           return "";
        }catch (UnsupportedEncodingException e){
            return "";
        }
    }

    /**
     * 利用java原生的类实现SHA1摘要
     */
    public static String sha1(String message) {
        MessageDigest mdInst = null;
        try {
            mdInst = MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // 使用指定的字节来更新我们的摘要
        mdInst.update(message.getBytes());
        // 获取摘要
        StringBuffer sb = new StringBuffer();
        // The bytes were taken with the platform default charset, unlike getMD5, which fixes
        // UTF-8, so non-ASCII input can give different bytes on different platforms.
        byte[] md = mdInst.digest();
        for (int i = 0; i < md.length; i++) {
            // 将每个字节转换为两位十六进制
            int j = md[i];
            // Adding 256 maps a negative byte into 0..255, so -1 becomes 255 and prints "ff".
            // Values under 16 get a leading zero, giving 40 lowercase hex characters in total.
            if (j < 0) j += 256;
            if (j < 16) sb.append("0");
            sb.append(Integer.toHexString(j));
        }
        return sb.toString();
    }
}
