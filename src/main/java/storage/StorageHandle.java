/*
 * Wraps one object in target and uses kind to decide what that object is. It can be a SQLCipher or
 * framework SQLite database or statement for the greenDAO Database and DatabaseStatement calls, an
 * ArrayPool for Glide stream encoding, an application Context for the device id lookup, an RTMP
 * session to close, or a stack, HMAC, executor or connection pool built by the int constructor.
 * Each method casts target to the one type it needs, so calling a method that does not fit the
 * handle's kind throws ClassCastException. A database handle produces statement handles whose kind
 * follows its own, which keeps later bind and execute calls on the same library.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.github.faucamp.simplertmp.packets.RtmpHeader;
import com.renbevex.czy.util.record.RtmpErrorReporter;
import com.ta.utdid2.device.UTDevice;

import core.SocketStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Stack;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

import r.Startup;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import w1.ConnectionListener;

import x1.CommandArgument;

import y1.RtmpSession;

public class StorageHandle implements Encoder, Database, DatabaseStatement {
    /**
     * Shared handle created by getInstance with kind 0; init later points its target at the
     * application context.
     */
    public static StorageHandle instance;
    /**
     * Untyped; its runtime class must match whatever the methods called on this handle cast it to.
     */
    public Object target;
    // Selects what target holds; 9/10 wrap SQLCipher objects, 12 and the defaults wrap framework SQLite ones.
    public int kind;

    /**
     * Nothing here ties kind to the class of target, so the caller must pass a matching pair.
     */
    public StorageHandle(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The private helpers below cast target to the SQLCipher types imported unqualified. The
     * public methods call them only for kind 9 (database) or kind 10 (statement).
     */
    private long executeInsertInternal() {
        return ((SQLiteStatement) this.target).executeInsert();
    }

    private Object getDatabase() {
        return (SQLiteDatabase) this.target;
    }

    private Object getStatement() {
        return (SQLiteStatement) this.target;
    }

    private boolean isLockedByCurrentThread() {
        return ((SQLiteDatabase) this.target).isDbLockedByCurrentThread();
    }

    private Cursor rawQueryInternal(String sql, String[] selectionArgs) {
        return ((SQLiteDatabase) this.target).rawQuery(sql, selectionArgs);
    }

    private void setTransactionSuccessfulInternal() {
        ((SQLiteDatabase) this.target).setTransactionSuccessful();
    }

    private long simpleQueryForLongInternal() {
        return ((SQLiteStatement) this.target).simpleQueryForLong();
    }

    private void beginTransactionInternal() {
        ((SQLiteDatabase) this.target).beginTransaction();
    }

    private void bindLongInternal(int index, long value) {
        ((SQLiteStatement) this.target).bindLong(index, value);
    }

    private void bindStringInternal(int index, String value) {
        ((SQLiteStatement) this.target).bindString(index, value);
    }

    private void clearBindingsInternal() {
        ((SQLiteStatement) this.target).clearBindings();
    }

    private void closeStatement() {
        ((SQLiteStatement) this.target).close();
    }

    /**
     * Kind 10 marks the new handle as a SQLCipher statement, so its bind, execute and close calls
     * take the SQLCipher branch.
     */
    private DatabaseStatement compileStatementInternal(String sql) {
        return new StorageHandle(((SQLiteDatabase) this.target).compileStatement(sql), 10);
    }

    /**
     * Creates the handle on first call with kind 0, which matches no constructor case, so target
     * stays null until init assigns it. The constructor catches NoSuchAlgorithmException itself,
     * so this catch only satisfies the checked declaration.
     */
    public static StorageHandle getInstance() {
        if (StorageHandle.instance == null) {
            try {
                StorageHandle.instance = new StorageHandle(0);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return StorageHandle.instance;
    }

    private void endTransactionInternal() {
        ((SQLiteDatabase) this.target).endTransaction();
    }

    private void execSQLInternal(String sql) {
        ((SQLiteDatabase) this.target).execSQL(sql);
    }

    private void execSQLWithArgsInternal(String sql, Object[] bindArgs) {
        ((SQLiteDatabase) this.target).execSQL(sql, bindArgs);
    }

    private void executeStatement() {
        ((SQLiteStatement) this.target).execute();
    }

    /**
     * Kind 10 uses the SQLCipher statement. Every other kind, including 12, casts to the framework
     * statement, so a target that is not a statement fails with ClassCastException.
     */
    public long executeInsert() {
        switch (this.kind) {
            case 10: {
                return this.executeInsertInternal();
            }
        }

        return ((android.database.sqlite.SQLiteStatement) this.target).executeInsert();
    }

    /**
     * Returns the underlying database object itself. Only kind 9 yields a SQLCipher instance; any
     * other kind must hold a framework database.
     */
    public Object getRawDatabase() {
        switch (this.kind) {
            case 9: {
                return this.getDatabase();
            }
        }

        return (android.database.sqlite.SQLiteDatabase) this.target;
    }

    public Object getRawStatement() {
        switch (this.kind) {
            case 10: {
                return this.getStatement();
            }
        }

        return (android.database.sqlite.SQLiteStatement) this.target;
    }

    public boolean isDbLockedByCurrentThread() {
        switch (this.kind) {
            case 9: {
                return this.isLockedByCurrentThread();
            }
        }

        return ((android.database.sqlite.SQLiteDatabase) this.target).isDbLockedByCurrentThread();
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        switch (this.kind) {
            case 9: {
                return this.rawQueryInternal(sql, selectionArgs);
            }
        }

        return ((android.database.sqlite.SQLiteDatabase) this.target).rawQuery(sql, selectionArgs);
    }

    public void setTransactionSuccessful() {
        switch (this.kind) {
            case 9: {
                this.setTransactionSuccessfulInternal();
                return;
            }
        }

        ((android.database.sqlite.SQLiteDatabase) this.target).setTransactionSuccessful();
    }

    public long simpleQueryForLong() {
        switch (this.kind) {
            case 10: {
                return this.simpleQueryForLongInternal();
            }
        }

        return ((android.database.sqlite.SQLiteStatement) this.target).simpleQueryForLong();
    }

    /**
     * Replaces whatever target held with the application context rather than the given one;
     * getUtdid then reads it as a Context.
     */
    public void init(Context context) {
        Startup.ensureReady();
        this.target = context.getApplicationContext();
    }

    /**
     * Valid only for kind 1, whose constructor puts a Stack in target.
     */
    public boolean isEmpty() {
        return ((Stack) this.target).isEmpty();
    }

    public void beginTransaction() {
        switch (this.kind) {
            case 9: {
                this.beginTransactionInternal();
                return;
            }
        }

        ((android.database.sqlite.SQLiteDatabase) this.target).beginTransaction();
    }

    public void bindLong(int index, long value) {
        switch (this.kind) {
            case 10: {
                this.bindLongInternal(index, value);
                return;
            }
        }

        ((android.database.sqlite.SQLiteStatement) this.target).bindLong(index, value);
    }

    /**
     * Valid when target is a Glide ArrayPool. Borrows a 65536-byte buffer and copies the input
     * stream to the file chunk by chunk. Returns true only if every read was written and the
     * output closed without error.
     */
    @Override  // Encoder
    public boolean encode(Object data, File file, Options options) {
        InputStream input = (InputStream) data;
        byte[] buffer = ((ArrayPool) this.target).get(65536, byte[].class);
        boolean success = false;
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            while (true) {
                int read = input.read(buffer);
                // -1 marks end of stream. Any other count writes exactly the bytes just read, so a
                // short final chunk is not padded.
                if (read == -1) {
                    break;
                }

                output.write(buffer, 0, read);
            }

            output.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closing again is harmless on the success path and needed after a failure. The buffer
            // always goes back to the pool. The input stream is left open for the caller.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            ((ArrayPool) this.target).put(buffer);
        }

        return success;
    }

    public void bindString(int index, String value) {
        switch (this.kind) {
            case 10: {
                this.bindStringInternal(index, value);
                return;
            }
        }

        ((android.database.sqlite.SQLiteStatement) this.target).bindString(index, value);
    }

    /**
     * Expects target to be a Context, as set by init. Any Throwable from the lookup is reported
     * through SocketStatus.logError and replaced by the fixed marker string, so callers never see
     * an exception.
     */
    public String getUtdid() {
        String utdid;
        try {
            utdid = UTDevice.getUtdid(((Context) this.target));
        } catch (Throwable e) {
            SocketStatus.logError(e);
            utdid = "getUtdidEx";
        }

        return utdid;
    }

    public void clearBindings() {
        switch (this.kind) {
            case 10: {
                this.clearBindingsInternal();
                return;
            }
        }

        ((android.database.sqlite.SQLiteStatement) this.target).clearBindings();
    }

    /**
     * Kind 4 closes an RTMP session, kind 10 a SQLCipher statement, and every other kind a
     * framework statement.
     */
    public void close() {
        switch (this.kind) {
            case 4: {
                RtmpSession session = (RtmpSession) this.target;
                // With no socket, nothing is sent. Otherwise each failed precondition (not
                // connected, no stream id, publish not confirmed) reports an error with code 12 to
                // the session handler and skips the closeStream command.
                if (session.socket != null) {
                    if (!session.connected) {
                        RtmpErrorReporter.sendError("Not connected to RTMP server", session.handler, 12);
                    }
                    else if (session.currentStreamId == 0) {
                        RtmpErrorReporter.sendError("No current stream object exists", session.handler, 12);
                    }
                    else if (!session.publishPermitted) {
                        RtmpErrorReporter.sendError("Not get _result(Netstream.Publish.Start)", session.handler, 12);
                    }
                    else {
                        Log.d("RtmpConnection", "closeStream(): setting current stream ID to 0");
                        // Builds a closeStream command for the current stream id with a single
                        // CommandArgument(0), sends it, then posts message 4 to the handler.
                        com.github.faucamp.simplertmp.packets.d_2 command =
                                new com.github.faucamp.simplertmp.packets.d_2("closeStream", 0);
                        RtmpHeader header = command.a;
                        header.a_5 = 5;
                        header.f = session.currentStreamId;
                        command.addValue(new CommandArgument(0));
                        session.sendPacket(command);
                        session.handler.sendEmptyMessage(4);
                    }
                }
                // Shutdown runs on every kind-4 path, whether or not closeStream was sent.
                session.shutdown();
                return;
            }

            case 10: {
                this.closeStatement();
                return;
            }
        }

        ((android.database.sqlite.SQLiteStatement) this.target).close();
    }

    /**
     * A kind-9 handle yields a kind-10 statement. Any other kind compiles on a framework database
     * and yields kind 12, which the statement methods treat as framework.
     */
    public DatabaseStatement compileStatement(String sql) {
        switch (this.kind) {
            case 9: {
                return this.compileStatementInternal(sql);
            }
        }

        return new StorageHandle(((android.database.sqlite.SQLiteDatabase) this.target).compileStatement(sql), 12);
    }

    public void endTransaction() {
        switch (this.kind) {
            case 9: {
                this.endTransactionInternal();
                return;
            }
        }

        ((android.database.sqlite.SQLiteDatabase) this.target).endTransaction();
    }

    public void execSQL(String sql) {
        switch (this.kind) {
            case 9: {
                this.execSQLInternal(sql);
                return;
            }
        }

        ((android.database.sqlite.SQLiteDatabase) this.target).execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        switch (this.kind) {
            case 9: {
                this.execSQLWithArgsInternal(sql, bindArgs);
                return;
            }
        }

        ((android.database.sqlite.SQLiteDatabase) this.target).execSQL(sql, bindArgs);
    }

    public void execute() {
        switch (this.kind) {
            case 10: {
                this.executeStatement();
                return;
            }
        }

        ((android.database.sqlite.SQLiteStatement) this.target).execute();
    }

    /**
     * Kind 9 asks SQLCipher; any other kind is cast to a framework database.
     */
    public boolean inTransaction() {
        return this.kind == 9 ? ((SQLiteDatabase) this.target).inTransaction() : ((android.database.sqlite.SQLiteDatabase) this.target).inTransaction();
    }

    public boolean isOpen() {
        return this.kind == 9 ? ((SQLiteDatabase) this.target).isOpen() : ((android.database.sqlite.SQLiteDatabase) this.target).isOpen();
    }

    /**
     * Uses the same kind-10 test as the other bind methods; kind 12 and all other kinds use the
     * framework statement.
     */
    public void bindNull(int index) {
        if (this.kind == 10) ((SQLiteStatement) this.target).bindNull(index);
        else ((android.database.sqlite.SQLiteStatement) this.target).bindNull(index);
    }

    public void bindBlob(int index, byte[] value) {
        if (this.kind == 10) ((SQLiteStatement) this.target).bindBlob(index, value);
        else ((android.database.sqlite.SQLiteStatement) this.target).bindBlob(index, value);
    }

    public void bindDouble(int index, double value) {
        if (this.kind == 10) ((SQLiteStatement) this.target).bindDouble(index, value);
        else ((android.database.sqlite.SQLiteStatement) this.target).bindDouble(index, value);
    }

    /**
     * Builds the object named by kind: 1 gives a Stack, 3 an HMAC-SHA256 Mac, 5 a single-thread
     * executor and 6 an OkHttp connection pool. Kind 13 and any unlisted kind, including 0 from
     * getInstance, leave target null. Handles of kind 9, 10 and 12 come from the two-argument
     * constructor instead.
     */
    public StorageHandle(int kind) throws NoSuchAlgorithmException {
        super();
        this.kind = kind;
        switch (kind) {
            case 1: {
                this.target = new Stack();
                break;
            }
            case 3: {
                try {
                    // If the algorithm is unavailable or a SecurityException is raised, the error
                    // is logged and target stays null. The checked exception this constructor
                    // declares is therefore not thrown from here.
                    this.target = Mac.getInstance("HmacSHA256");
                } catch (NoSuchAlgorithmException e) {
                    Log.e("Crypto", "HMAC SHA256 does not exist");
                    this.target = null;
                } catch (SecurityException securityException) {
                    Log.e("Crypto", "Security exception when getting HMAC", securityException);
                    this.target = null;
                }
                break;
            }
            case 13: {
                this.target = null;
                break;
            }
            case 5: {
                this.target = null;
                this.target = Executors.newSingleThreadExecutor();
                break;
            }
            case 6: {
                // Default pool: at most 5 idle connections, each kept alive for 5 minutes.
                this.target = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES);
                break;
            }
        }
    }

    /**
     * Kind 4 handle owning a new RTMP session; close sends closeStream when allowed and then shuts
     * the session down.
     */
    public StorageHandle(ConnectionListener listener) {
        super();
        this.kind = 4;
        this.target = new RtmpSession(listener);
    }

    /**
     * Wraps an existing pool as kind 6.
     */
    public StorageHandle(RealConnectionPool pool) {
        super();
        this.kind = 6;
        this.target = pool;
    }

    /**
     * Builds a pool from the given idle limit and keep-alive. For example, (10, 30, SECONDS) keeps
     * up to 10 idle connections for 30 seconds each.
     */
    public StorageHandle(int maxIdle, long keepAlive, TimeUnit unit) {
        this(new RealConnectionPool(TaskRunner.INSTANCE, maxIdle, keepAlive, unit));
    }
}
