/*
 * Positions the children of a container in a single row or column, computes the size such an
 * arrangement needs, and stores its settings as a fixed sequence of bytes. The horizontal field
 * picks the axis: in layout and rescale, 0 stacks children top to bottom and any other value lays
 * them left to right, while the preferred-size methods test for 1 and 0 explicitly. Padding and
 * spacing run along the main axis and margin runs across it, which is also how rescale scales them
 * against screen height or width. serialize and deserialize must keep the same field order and
 * widths.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BoxLayout implements Layout {
   private boolean autoPadding;
   private boolean autoSpacing;
   private boolean autoMargin;
   private int spacing;
   private int margin;
   private int padding;
   private int alignY;
   private int alignX;
   private int distribute;
   private int horizontal;

   /**
    * Adds the widths of visible children only; the horizontal branch of layout uses it for
    * distributed spacing and centring.
    */
   private static int sumWidths(ContainerControl container) {
      int total = 0;

      for(int i = 0; i < container.getChildCount(); ++i) {
         Component child;
         if ((child = container.getChild(i)).isVisible()) {
            total += child.getWidth();
         }
      }

      return total;
   }

   /**
    * Height counterpart of sumWidths, used by the vertical branch of layout.
    */
   private static int sumHeights(ContainerControl container) {
      int total = 0;

      for(int i = 0; i < container.getChildCount(); ++i) {
         Component child;
         if ((child = container.getChild(i)).isVisible()) {
            total += child.getHeight();
         }
      }

      return total;
   }

   /**
    * Throws a RuntimeException for anything that is not a ContainerControl, since the children and
    * inner size are read from the container.
    */
   public final void layout(Component component) {
      if (!(component instanceof ContainerControl)) {
         throw new RuntimeException("Linear layout can be applied only on Container");
      } else {
         ContainerControl container = (ContainerControl)component;
         // horizontal == 0 stacks the children from top to bottom
         if (this.horizontal == 0) {
            // Distribute mode rewrites the spacing field itself, so the computed gap carries into
            // later layouts, serialize and the preferred-size methods. Example: inner height 200,
            // three children of height 40 and padding 10 give (200 - 120 - 20) / 2 = 30. The
            // child-count guard avoids a division by zero, and a negative result, when the
            // children overflow, is clamped to 0.
            if (this.distribute == 1 && container.getChildCount() > 1) {
               this.spacing = (container.getInnerHeight() - sumHeights(container) - (this.padding << 1)) / (container.getChildCount() - 1);
               if (this.spacing < 0) {
                  this.spacing = 0;
               }
            }

            int y = this.padding;
            // Padding from the top is the default start; alignY 2 centres the block of children
            // and gaps, e.g. (200 - (2 * 30 + 120)) >> 1 = 10; alignY 1 starts at the bottom edge
            // inside the padding and moves upward.
            if (this.alignY == 2) {
               y = (container.getInnerHeight() - ((container.getChildCount() - 1) * this.spacing + sumHeights(container))) >> 1;
            } else if (this.alignY == 1) {
               y = container.getInnerHeight() - this.padding;
            }

            for(int i = 0; i < container.getChildCount(); ++i) {
               Component child;
               // Children with a non-null animation are skipped entirely: they keep their own
               // position and take no space in the column.
               if ((child = container.getChild(i)).getAnimation() == null) {
                  // Bottom alignment moves the cursor up by the child's height first, so the first
                  // child sits lowest; with the numbers above it lands at y = 150 and the next
                  // child at 80.
                  if (this.alignY == 1) {
                     y -= child.getHeight();
                  }

                  int x;
                  // alignX 0 places the child at margin from the left, 1 at margin from the right,
                  // and any other value centres it and then shifts it right by margin.
                  if (this.alignX == 0) {
                     x = this.margin;
                  } else if (this.alignX == 1) {
                     x = container.getInnerWidth() - child.getWidth() - this.margin;
                  } else {
                     x = ((container.getInnerWidth() - child.getWidth()) >> 1) + this.margin;
                  }

                  // A child that does not fit is clamped to the top edge, so overflowing children
                  // overlap at 0 instead of going negative.
                  if (y < 0) {
                     y = 0;
                  }

                  child.setPosition(x, y);
                  if (this.alignY == 1) {
                     y -= this.spacing;
                  } else {
                     y += this.spacing + child.getHeight();
                  }
               }
            }

         } else {
            // Same distribution as the vertical branch, measured on widths.
            if (this.distribute == 1 && container.getChildCount() > 1) {
               this.spacing = (container.getInnerWidth() - sumWidths(container) - (this.padding << 1)) / (container.getChildCount() - 1);
               if (this.spacing < 0) {
                  this.spacing = 0;
               }
            }

            // Same start rules along x; alignX 1 runs right to left from the inner width minus
            // padding.
            int x = this.padding;
            if (this.alignX == 2) {
               x = (container.getInnerWidth() - ((container.getChildCount() - 1) * this.spacing + sumWidths(container))) >> 1;
            } else if (this.alignX == 1) {
               x = container.getInnerWidth() - this.padding;
            }

            for(int i = 0; i < container.getChildCount(); ++i) {
               Component child = container.getChild(i);
               if (this.alignX == 1) {
                  x -= child.getWidth();
               }

               int y;
               // alignY 0 places the child at margin from the top, 1 at margin from the bottom,
               // and any other value centres it without margin.
               if (this.alignY == 0) {
                  y = this.margin;
               } else if (this.alignY == 1) {
                  y = container.getInnerHeight() - child.getHeight() - this.margin;
               } else {
                  y = (container.getInnerHeight() - child.getHeight()) >> 1;
               }

               if (x < 0) {
                  x = 0;
               }

               // Children whose animation is a FloorItem keep their own position but still advance
               // the cursor, so the space they would take stays reserved.
               if (!(child.getAnimation() instanceof FloorItem)) {
                  child.setPosition(x, y);
               }

               if (this.alignX == 1) {
                  x -= this.spacing;
               } else {
                  x += this.spacing + child.getWidth();
               }
            }

         }
      }
   }

   /**
    * Writes horizontal, alignX and alignY in 1 byte each, padding in 2, distribute in 1, spacing
    * and margin in 2 each, then the autoMargin, autoPadding and autoSpacing flags; deserialize
    * reads them in exactly this order.
    */
   public final byte[] serialize() throws IOException {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      StreamUtil.writeInt(stream, this.horizontal, 1);
      StreamUtil.writeInt(stream, this.alignX, 1);
      StreamUtil.writeInt(stream, this.alignY, 1);
      StreamUtil.writeInt(stream, this.padding, 2);
      StreamUtil.writeInt(stream, this.distribute, 1);
      StreamUtil.writeInt(stream, this.spacing, 2);
      StreamUtil.writeInt(stream, this.margin, 2);
      StreamUtil.writeBoolean(stream, this.autoMargin);
      StreamUtil.writeBoolean(stream, this.autoPadding);
      StreamUtil.writeBoolean(stream, this.autoSpacing);
      return stream.toByteArray();
   }

   /**
    * Reads the fields in serialize's order, closes the passed stream, and returns null rather than
    * a remaining stream.
    */
   public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException {
      this.horizontal = StreamUtil.readInt(stream, 1);
      this.alignX = StreamUtil.readInt(stream, 1);
      this.alignY = StreamUtil.readInt(stream, 1);
      this.padding = StreamUtil.readInt(stream, 2);
      this.distribute = StreamUtil.readInt(stream, 1);
      this.spacing = StreamUtil.readInt(stream, 2);
      this.margin = StreamUtil.readInt(stream, 2);
      this.autoMargin = StreamUtil.readBoolean(stream);
      this.autoPadding = StreamUtil.readBoolean(stream);
      this.autoSpacing = StreamUtil.readBoolean(stream);
      stream.close();
      return null;
   }

   public final int getType() {
      return 1007;
   }

   /**
    * Where the matching auto flag is set, padding and spacing are scaled by the screen size along
    * the main axis and margin by the cross-axis size; each call scales the current values again,
    * so repeated calls compound.
    */
   public final void rescale() {
      int screenWidth = StreamUtil.getScreenWidth();
      int screenHeight = StreamUtil.getScreenHeight();
      if (this.autoPadding) {
         if (this.horizontal == 0) {
            this.padding = StreamUtil.scale(this.padding, screenHeight);
         } else {
            this.padding = StreamUtil.scale(this.padding, screenWidth);
         }
      }

      if (this.autoMargin) {
         if (this.horizontal == 0) {
            this.margin = StreamUtil.scale(this.margin, screenWidth);
         } else {
            this.margin = StreamUtil.scale(this.margin, screenHeight);
         }
      }

      if (this.autoSpacing) {
         if (this.horizontal == 0) {
            this.spacing = StreamUtil.scale(this.spacing, screenHeight);
         } else {
            this.spacing = StreamUtil.scale(this.spacing, screenWidth);
         }
      }

   }

   /**
    * Horizontal case: both paddings, the gaps and every child's preferred width, e.g. padding 5,
    * spacing 4 and widths 20, 30 and 10 give 10 + 8 + 60 = 78. Otherwise the result is the widest
    * child plus margin, and never less than margin alone.
    */
   public final int getPreferredWidth(ContainerControl container) {
      int size;
      if (this.horizontal == 1) {
         size = (this.padding << 1) + this.spacing * (container.getChildCount() - 1);

         for(int i = 0; i < container.getChildCount(); ++i) {
            size += StreamUtil.getPreferredWidth(container.getChild(i));
         }

         return size;
      } else {
         size = this.margin;

         for(int i = 0; i < container.getChildCount(); ++i) {
            int childSize;
            if ((childSize = this.margin + StreamUtil.getPreferredWidth(container.getChild(i))) > size) {
               size = childSize;
            }
         }

         return size;
      }
   }

   /**
    * Vertical case mirrors getPreferredWidth on heights; otherwise it is the tallest child plus
    * margin, starting from 0, so an empty container reports 0.
    */
   public final int getPreferredHeight(ContainerControl container) {
      int size;
      if (this.horizontal == 0) {
         size = (this.padding << 1) + this.spacing * (container.getChildCount() - 1);

         for(int i = 0; i < container.getChildCount(); ++i) {
            size += StreamUtil.getPreferredHeight(container.getChild(i));
         }

         return size;
      } else {
         size = 0;

         for(int i = 0; i < container.getChildCount(); ++i) {
            int childSize;
            if ((childSize = this.margin + StreamUtil.getPreferredHeight(container.getChild(i))) > size) {
               size = childSize;
            }
         }

         return size;
      }
   }
}
