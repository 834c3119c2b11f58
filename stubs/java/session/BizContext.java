package session;

/**
 * Stand-in for the Alipay SDK's business context, passed through to its logger and token store.
 */
public class BizContext {
}
