/*
 * Future listener attached to the encryption-response write: when that write future completes, it
 * enables encryption on the login handler's connection with the key that was just sent.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import javax.crypto.SecretKey;

class EncryptionSentListener implements GenericFutureListener<Future<? super Void>>
{
    final SecretKey secretKey;
    final EncryptionLoginHandler handler;

    EncryptionSentListener(EncryptionLoginHandler handler, SecretKey secretKey)
    {
        this.handler = handler;
        this.secretKey = secretKey;
    }

    public void operationComplete(Future<? super Void> future)
    {
        this.handler.connection.enableEncryption(this.secretKey);
    }
}
