/** A set of tyres: a car keeps the sets bought for it, and they are mounted by choice. */
public class Tyres extends CarPart
{
}
