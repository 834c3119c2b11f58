package app.ufile;

import app.codec.CodecProfiles;

import com.artifex.mupdf.fitz.Cookie;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool implements Task {
  public Object pool;
  /**
   * Only mode 2 backs pool with a queue; acquire and release cast pool to Queue, so calling them
   * in any other mode fails.
   */
  public ObjectPool(int z){
    // Any mode other than 2 holds a Cookie instead of a queue of pooled objects.
    if(z!=2){
      pool = new Cookie();
      return;
    }
    char[] chars = CodecProfiles.CHAR_TABLE;
    pool = new ArrayDeque<>(20);
  }

  /**
   * Returns a pooled instance when one is queued, otherwise a new one from create().
   */
  public PooledObject acquire() {
    PooledObject poll = ((Queue<PooledObject>)pool).poll();

    if (poll == null) {
      poll = create();
    }
    return poll;
  }

  public abstract Object execute(Cookie cookie, Object... args);

  /**
   * Keeps at most 20 idle instances; extras are dropped rather than queued.
   */
  public void release(PooledObject obj) {
    if (((Queue)pool).size() < 20) {
      ((Queue)pool).offer(obj);
    }
  }

  public abstract PooledObject create();

  /**
   * Stores a plain string in pool, so acquire and release must not be used on instances built this
   * way.
   */
  public ObjectPool(String str){
    pool = str;
  }

}
