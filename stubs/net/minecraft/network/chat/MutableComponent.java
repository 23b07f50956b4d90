// Stand-in for Minecraft's mutable text component.
package net.minecraft.network.chat;

public record MutableComponent(String getString) implements Component {
    public MutableComponent append(Component other) {
        return append(other.getString());
    }

    public MutableComponent append(String other) {
        // Returns a new record; Minecraft's append changes this.
        return new MutableComponent(getString + other);
    }
}
