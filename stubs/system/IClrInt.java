// Stand-in for the runtime's system.IClrInt, which can't be had: marks a value type held in an int.
package system;

public interface IClrInt
{
}
