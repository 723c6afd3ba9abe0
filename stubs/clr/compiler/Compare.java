// Stand-in for the runtime's clr.compiler.Compare, which can't be had: value comparison.
package clr.compiler;

public class Compare
{
    public static boolean cmp(int a, int b)
    {
        return a == b;
    }
}
