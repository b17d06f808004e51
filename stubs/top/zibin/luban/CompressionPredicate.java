// Stand-in for Luban's CompressionPredicate: says which paths to compress.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
