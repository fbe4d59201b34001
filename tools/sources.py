#!/usr/bin/env python3
"""Copies src/main/java into the build's source folder, less the files that tools/kept-out.txt names.

  sources.py BASEDIR OUTDIR
kept-out.txt: one glob a line, relative to src/main/java (`**` spans folders), then `#` and the reason.
"""
import os
import re
import shutil
import sys

base, out = sys.argv[1], sys.argv[2]
src = os.path.join(base, "src", "main", "java")
patterns = []
with open(os.path.join(base, "tools", "kept-out.txt"), encoding="utf-8") as f:
    for line in f:
        pattern = line.split("#", 1)[0].strip()
        if pattern:
            parts = re.split(r"(\*\*|\*|\?)", pattern)
            regex = "".join({"**": ".*", "*": "[^/]*", "?": "[^/]"}.get(p, re.escape(p)) for p in parts)
            patterns.append(re.compile(regex + r"\Z"))

shutil.rmtree(out, ignore_errors=True)
kept = 0
for root, _, files in os.walk(src):
    for name in files:
        path = os.path.join(root, name)
        rel = os.path.relpath(path, src).replace(os.sep, "/")
        if any(p.match(rel) for p in patterns):
            continue
        target = os.path.join(out, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        shutil.copy2(path, target)
        kept += 1
print(f"sources.py: {kept} source files in the build")
