/*
 * Unchecked exception that pairs a server-supplied numeric error code with a message, readable
 * through getErrorCode.
 */
package net.solratra.cb123.retrofit.exception;

/**
* 服务器返回数据的时候, 重新封装需要处理的 Exception
*/
public class ApiException extends RuntimeException{

  private int errorCode;

  public ApiException(int code, String msg){
    super(msg);
    this.errorCode = code;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
