// Stand-in for the ID-card scanner SDK's holder of the engine app key (an obfuscated vendor class); holds only what AuthInit sets.
package a.a.a;

public class a_2 {
    public String a;
}
