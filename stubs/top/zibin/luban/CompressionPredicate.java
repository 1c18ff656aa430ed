package top.zibin.luban;

/**
 * Stand-in for Luban (top.zibin:Luban, not served here): which paths are compressed.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
